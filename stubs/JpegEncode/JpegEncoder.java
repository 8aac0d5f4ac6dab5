/*
 * Stand-in for the outside JPEG encoder that AlmeNiaViewer's Save JPEG uses; no registry serves a
 * class of this name. It has only the two members the viewer calls, and hands the encoding to the
 * JDK's javax.imageio JPEG writer.
 */
package JpegEncode;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JpegEncoder {

  private final Image image;
  private final int quality;
  private final OutputStream out;

  /**
   * @param quality 0 to 100, higher keeps more detail
   */
  public JpegEncoder(Image image, int quality, OutputStream out) {
    this.image = image;
    this.quality = quality;
    this.out = out;
  }

  /**
   * Writes the image as JPEG to the stream, which is left open.
   */
  public void Compress() throws IOException {
    // The JPEG writer takes no alpha channel, so the image is copied onto plain RGB first.
    BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
    Graphics g = rgb.getGraphics();
    g.drawImage(image, 0, 0, null);
    g.dispose();

    ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    param.setCompressionQuality(quality / 100f);
    ImageOutputStream ios = ImageIO.createImageOutputStream(out);
    writer.setOutput(ios);
    writer.write(null, new IIOImage(rgb, null, null), param);
    writer.dispose();
    ios.close();
  }
}
