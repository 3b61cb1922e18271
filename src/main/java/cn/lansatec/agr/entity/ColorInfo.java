/*
 * Plain record of three screen color values: a default, an RGB array and a low-version value, each
 * readable through a getter and printable via toString.
 */
package cn.lansatec.agr.entity;

import java.util.Arrays;

/**
 * 屏幕颜色信息
 *
 */
public class ColorInfo {
	/**默认颜色值*/
	public int defaultColor;
	/**RGB颜色检测的颜色值*/
	public int[] rgbColor;
	/**低版本颜色检测的颜色值*/
	public int lowVersionColor;
	/**
	 * The array reference itself is stored, so later changes to the caller's array show through
	 * getRgbColor and toString.
	 */
	public ColorInfo(int defaultColor, int[] rgbColor, int lowVersionColor) {
		this.defaultColor = defaultColor;
		this.rgbColor = rgbColor;
		this.lowVersionColor = lowVersionColor;
	}
	public int getDefaultColor() {
		return defaultColor;
	}
	public int getLowVersionColor() {
		return lowVersionColor;
	}
	public int[] getRgbColor() {
		return rgbColor;
	}

	@Override
	public String toString() {
		return "ColorInfo{" +
				"defaultColor=" + defaultColor +
				", rgbColor=" + Arrays.toString(rgbColor) +
				", lowVersionColor=" + lowVersionColor +
				'}';
	}
}
