/*
 * Contract for objects that expose their geometry as a PDFBox COS object.
 */
package pdf.page;

import com.tom_roush.pdfbox.cos.COSBase;

public interface ShapeProvider {
    COSBase getShape();
}
