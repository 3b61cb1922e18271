/*
 * Checks small parts of the liveness code: the version getters, ErrorInfo messages, the Base64
 * image encoder, and FaceDetectFrame's conversion of an NV21 frame to bitmaps with rotation,
 * mirroring and face cropping. Native graphics mode makes Bitmap pixels readable, which the frame
 * test needs.
 */
package cn.lansatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.lansatec.agr.AlgorithmVersionHelper;
import cn.lansatec.agr.Builder;
import cn.lansatec.agr.BuildConfig;
import cn.lansatec.agr.FaceRect2;
import cn.lansatec.agr.LiveResult;
import cn.lansatec.agr.enc.Base64ImageEncoder;
import cn.lansatec.agr.entity.ErrorInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LivePartsTest {

    @Test
    public void versions() {
        // For these arguments the algorithm version is the AlgorithmVersionHelper constant, and
        // the SDK version is the build's version name.
        assertEquals(AlgorithmVersionHelper.VERSION, Builder.getAlgorithmVersion(RuntimeEnvironment.getApplication(), "l", "guid", "app", "key"));
        assertEquals(BuildConfig.VERSION_NAME, Builder.getSdkVersion());
    }

    @Test
    public void errorMessages() {
        assertEquals("授权失败", new ErrorInfo(720).getErrorMsg());
        // With a sub-code the message starts with code-subcode, e.g. 703-741, followed by its
        // text.
        assertEquals("703-741, 检测超时-光线不足", new ErrorInfo(703, 741).getErrorMsg());
        // A code with no message of its own gets its number appended to the unknown-error text.
        assertEquals("未知错误12345", new ErrorInfo(12345).getErrorMsg());
    }

    @Test
    public void base64FaceEncoder() {
        Base64ImageEncoder enc = new Base64ImageEncoder();
        byte[] data = new byte[100];
        // One byte of -3 among 100 zeros must survive the round trip, and the encoded text must
        // have no line breaks.
        data[7] = -3;
        String text = enc.encodeImage(data);
        assertFalse(text.contains("\n"));
        assertArrayEquals(data, enc.decodeImage(text));
    }

    /**
     * An 8x4 NV21 frame, white on its left half and black on its right, turned and mirrored.
     */
    @Test
    public void frameBitmapsAndFaceInfo() {
        // An 8x4 luma plane takes 32 bytes and the interleaved chroma half as much again, 48 in
        // all.
        byte[] nv21 = new byte[8 * 4 * 3 / 2];
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < 8; i++) {
                nv21[j * 8 + i] = (byte) (i < 4 ? 255 : 0);
            }
        }
        // Chroma set to 128 carries no colour, so each pixel is a grey level, here pure white or
        // pure black.
        for (int k = 32; k < nv21.length; k++) {
            nv21[k] = (byte) 128;
        }
        FaceDetectFrame frame = new FaceDetectFrame(nv21, nv21.length, 8, 4, 0, 17, 0, 32, 1, 2);
        Bitmap plain = frame.getPreviewBitmap();
        assertEquals(Color.WHITE, plain.getPixel(0, 0));
        assertEquals(Color.BLACK, plain.getPixel(7, 0));
        // Mirroring swaps left and right, so the top-left pixel turns black.
        frame.setMirror(1);
        assertEquals(Color.BLACK, frame.getPreviewBitmap().getPixel(0, 0));
        frame.setMirror(0);
        // Angle 1 turns the frame a quarter, so the 8x4 image becomes 4 wide and 8 tall, with
        // white at the top and black at the bottom of its first column.
        frame.setAngle(1);
        Bitmap turned = frame.getPreviewBitmap();
        assertEquals(4, turned.getWidth());
        assertEquals(Color.WHITE, turned.getPixel(0, 0));
        assertEquals(Color.BLACK, turned.getPixel(0, 7));

        // No face rect has been set yet, so there is no face bitmap.
        assertNull(frame.getFaceBitmap());
        LiveResult result = new LiveResult();
        FaceRect2 rect = new FaceRect2();
        rect.left = 1;
        rect.top = 2;
        rect.right = 3;
        rect.bottom = 4;
        result.bounds = rect;
        FaceInfo info = new FaceInfo(result);
        // Width is right minus left: 3 - 1 = 2.
        assertEquals(2, info.getRect().getWidth());
        frame.setAngle(0);
        frame.setFaceRect(info.getRect());
        Bitmap face = frame.getFaceBitmap();
        // Cropping for the rect at (1,2)-(3,4) gives a 3 by 3 bitmap.
        assertEquals(3, face.getWidth());
        assertEquals(3, face.getHeight());
    }
}
