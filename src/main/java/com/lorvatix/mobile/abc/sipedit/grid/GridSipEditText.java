/*
 * Draws a password field as a row of equal cells, with one character per cell, on top of
 * SecureEditText. Grid mode is off until setGridNumber or initGrid creates the Paint. Until then,
 * drawing and pre-draw fall through to the parent. Once grid mode is on, onDraw reads the measured
 * size, derives the cell width, strokes the rounded frame and the dividers, rebuilds cellRects and
 * passes them to drawCharacters. setPasswordMaxLength is pinned to gridNumber, so the input limit
 * always matches the number of cells.
 */
package com.lorvatix.mobile.abc.sipedit.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.lorvatix.mobile.abc.sipedit.SipUtils;

/**
 * 宫格安全输入控件 example: GridSipEditText ed = (GridSipEditText)
 * findViewById(R.id.edittext); ed.setGridNumber(6); ed.setNodeColor(Color.BLUE);
 * ed.setGridColor(Color.BLACK); ed.setRoundCornerXY(0, 0); setContentView(ed)
 * 
 */
public class GridSipEditText extends SecureEditText {
	public int gridNumber = 6;
	public int textSize = 30;
	public int gridColor = Color.BLACK;
	public int nodeColor = Color.BLACK;
	/**
	 * Serves as the stroke width and as the inset of the frame from each view edge. It is also
	 * subtracted once from the width before the width is split into cells.
	 */
	public int gridRimWidth = 3;

	// x，y轴半径所组成的椭圆将被用来切割矩形的四个角。(RectF,Paint)
	public int roundCornerX = 0;
	public int roundCornerY = 0;

	public int viewWidth;// 控件宽
	public int viewHeight;// 控件高
	/**
	 * Derived in computeCellSize and 0 until that runs with a measured view, which keeps onDraw
	 * from building the frame, the dividers and the cell rectangles.
	 */
	public int cellWidth;// 每个格子的宽
	public int cellHeight;// 格子的高

	public Paint paint;
	public RectF gridRect;// 外部的矩形框
	/**
	 * Sized to gridNumber in initGrid and refilled on every draw that knows the cell size;
	 * drawCharacters indexes it by character position.
	 */
	public Rect[] cellRects;// 内部的小正方形

	public String encryptShowedCharacter = "•"; // 传参数

	public GridSipEditText(Context context) {
		super(context);
	}

	public GridSipEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public GridSipEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getGridNumber() {
		return gridNumber;
	}

	/**
	 * 是否显示
	 *
	 * @return
	 */
	public boolean isShow() {
		return isKeyboardShowing();
	}

	/**
	 * 设置密码格子数
	 *
	 * @param gridNumber
	 */
	public void setGridNumber(int gridNumber) {
		// Re-runs initGrid, so a new Paint and a cellRects array of the new size are made and the
		// length limit follows the new count.
		this.gridNumber = gridNumber;
		initGrid();
	}

	/**
	 * 设置密码格子字符颜色
	 *
	 * @param nodeColor
	 */
	public void setNodeColor(int nodeColor) {
		this.nodeColor = nodeColor;
		invalidate();
	}

	/**
	 * 设置格子字符大小
	 *
	 * @param size
	 */
	public void setTextSize(int size) {
		textSize = size;
		invalidate();
	}

	/**
	 * 设置外边框和格子的边颜色
	 *
	 * @param gridColor
	 */
	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
		invalidate();
	}

	public void setEncryptShowedCharacter(String showCharacter) {    //设置密文样式
		this.encryptShowedCharacter = showCharacter;
		invalidate();
	}

	/**
	 * 设置外边框和格子框的厚度（整体厚度）
	 *
	 * @param strokeWidth
	 */
	public void setGridRimWidth(int strokeWidth) {
		gridRimWidth = strokeWidth;
		invalidate();
	}

	/**
	 * 设置圆角x,y半径，0为直角，1/2宽高后为椭圆
	 *
	 * @param x
	 * @param y
	 */
	public void setRoundCornerXY(int x, int y) {
		this.roundCornerX = x;
		this.roundCornerY = y;
		invalidate();
	}

	/**
	 * Paint is only created in initGrid, so its presence is the flag that grid drawing and the
	 * grid-specific overrides are active.
	 */
	private boolean isGridReady() {
		return paint != null;
	}

	/**
	 * Counts outside 5..10 are reset to 6 through setGridNumber, which also reinitializes the
	 * grid. Example: measured width 603, rim 3 and 6 cells give (603 - 3) / 6 = 100 px per cell.
	 * Integer division drops any remainder, and every cell takes the full view height.
	 */
	private void computeCellSize() {
		if (gridNumber < 5 || gridNumber > 10) {
			setGridNumber(6);
		}
		cellWidth = (viewWidth - gridRimWidth) / gridNumber;
		cellHeight = viewHeight;
	}

	/**
	 * Removes the background so only the drawn grid shows and caps the input at the cell count. It
	 * also turns off last-character display, so handleInput writes each entered character as a
	 * dot.
	 */
	public final void initGrid() {

		setBackgroundDrawable(null);
		paint = new Paint();
		gridRect = new RectF();
		cellRects = new Rect[gridNumber];
		super.setPasswordMaxLength(gridNumber);//设置密码最大长度

		keyboard.getParams().setLastCharacterShown(false);
	}

	/**
	 * Skips the parent reset when nothing has been entered; in grid mode it redraws so the cells
	 * empty out.
	 */
	@Override
	public void clear() {
		if (getInputLength() == 0) {
			return;
		}
		super.clear();
		if (isGridReady()) {
			invalidate();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until the view has a non-zero measured size. While the field is empty,
		// the cell size is recomputed on each pass, so a layout change is picked up before typing
		// starts.
		if (isGridReady()) {

			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();
			boolean measured = (viewWidth != 0) && (viewHeight != 0);
			if (measured) {
				if (getText().length() <= 0) {
					computeCellSize();
					clear();
				}
			} else {
				return;
			}

			// The frame, the dividers and the cell rectangles are skipped while the cell size is
			// still unknown.
			boolean needInit = cellWidth == 0 || cellHeight == 0;

			if (!needInit) {
				paint.setColor(gridColor);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeWidth(gridRimWidth);
				paint.setAntiAlias(true);
				//绘制边框
				paint.setColor(gridColor);
				paint.setStyle(Paint.Style.STROKE);
				// 只填充边
				gridRect.top = gridRect.left = gridRimWidth * 1.0f;
				gridRect.right = viewWidth - gridRimWidth * 1.0f;
				gridRect.bottom = viewHeight - gridRimWidth * 1.0f;
				canvas.drawRoundRect(gridRect, roundCornerX, roundCornerY, paint);
				//绘制四条格线
				for (int i = 0; i < gridNumber; i++) {
					// Cell i starts at rim + i * cellWidth, and a divider is drawn at each start
					// except the first, giving gridNumber - 1 lines. With rim 3 and width 100, i =
					// 1 gives offset 103 and a cell from (int) 104.5 = 104 to (int) 201.5 = 201,
					// which keeps half a rim clear of each divider.
					int offset = gridRimWidth + cellWidth * i;
					if (i != 0) {
						canvas.drawLine(offset, gridRimWidth,
								offset, viewHeight - gridRimWidth,
								paint);
					}
					cellRects[i] = new Rect(
							(int) (offset + gridRimWidth * 0.5f),
							gridRimWidth,
							(int) (offset + cellWidth - gridRimWidth * 0.5f),
							viewHeight - gridRimWidth);
				}
			}

			// The size is converted from dp on every draw, so setTextSize takes effect on the next
			// invalidate.
			paint.setTextSize(SipUtils.dpToPixels(getContext(), textSize));

			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(nodeColor);
			paint.setStyle(Paint.Style.FILL);

			// Characters are drawn only when their count fits the cells, because drawCharacters
			// indexes cellRects by position.
			boolean tooLong = getInputLength() > gridNumber;
			if (getText().length() > 0 && !tooLong) {
				drawCharacters(canvas);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	/**
	 * In grid mode this returns true so the draw always proceeds; otherwise the parent decides.
	 */
	@Override
	public boolean onPreDraw() {
		if (isGridReady()) {
			return true;
		} else {
			return super.onPreDraw();
		}
	}

	/**
	 * The parent restore already clears the input; in grid mode the cell size is then recomputed
	 * and the grid is cleared again.
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {

		super.onRestoreInstanceState(state);

		if (isGridReady()) {
			computeCellSize();
			clear();
		}
	}

	/**
	 * Once the grid is active, the requested value is ignored and the limit stays equal to
	 * gridNumber.
	 */
	@Override
	public void setPasswordMaxLength(int passwordMaxLength) {
		if (isGridReady()) {
			super.setPasswordMaxLength(getGridNumber());
			return;
		}
		super.setPasswordMaxLength(passwordMaxLength);
	}

	private void drawCharacters(Canvas canvas) {
		String text = getText().toString();
		for (int i = 0; i < text.length(); i++) {
			Rect cell = cellRects[i];
			//FontMetrics表示的是每一个字符的字体尺寸，top为负数,bottom为正数
			//top,bottom,ascent,descent表示的是以baseline为基准线，距离该基准线的距离
			//ascent,descent是根据每一个字符最高的和最低的来定义的，而top,bottom则是通过字体的最高高度以及最低高度来定义的
			String character = String.valueOf(text.charAt(i));
			// The baseline centers the font's top-to-bottom box on the cell's middle. With top -30
			// and bottom 8, baseline = centerY + 15 - 4 = centerY + 11. The character is centered
			// horizontally through Align.CENTER.
			Paint.FontMetrics fm = paint.getFontMetrics();
			//计算每一个文字的基准线
			int baseline = (int) (cell.centerY() - fm.top / 2 - fm.bottom / 2);
			//绘制文字，横坐标选择每一个矩形的中心点
			canvas.drawText(character, cell.centerX(), baseline, paint);
		}
	}


}
