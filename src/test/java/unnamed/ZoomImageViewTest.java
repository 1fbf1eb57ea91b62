package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.hippo.image.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    static byte[] png(int w, int h) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }

    static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            0, 0, 0, -1, -1, -1,
            0x21, (byte) 0xF9, 4, 0, 5, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xF9, 4, 0, 5, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x3B};

    @Test
    public void decodes() throws Exception {
        Image image = Image.decode(new ByteArrayInputStream(png(30, 20)));
        assertEquals(30, image.getWidth());
        assertTrue(image.complete());
        Image gif = Image.decode(new ByteArrayInputStream(GIF));
        assertEquals(2, gif.getFrameCount());
        assertEquals(50, gif.getDelay());
        assertTrue(gif.complete());
        System.out.println("PNG size " + png(30, 20).length + " bmp " + image.getBitmap().getWidth());
    }
}
