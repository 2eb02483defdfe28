package com.google.android.spw.fc.xls.Reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.image.ChartStyle;

import com.google.android.spw.fc.openxml4j.opc.ZipPackage;
import com.google.android.spw.ss.model.baseModel.SheetModel;
import com.google.android.spw.system.ControlContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ShadowFileBitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFileBitmapFactory.class)
public class CellImagesReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void put(ZipOutputStream zip, String name, byte[] data) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /**
     * A workbook's in-cell pictures: each named picture's relationship is followed from the
     * part's folder to the media part, which is stored with its size; a picture whose
     * relationship is missing is left out.
     */
    @Test
    public void readsNamedPicturesThroughTheirRelationships() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String pic = "<etc:cellImage><xdr:pic><xdr:nvPicPr><xdr:cNvPr name=\"%s\"/></xdr:nvPicPr>"
                + "<xdr:blipFill><a:blip r:embed=\"%s\"/></xdr:blipFill></xdr:pic></etc:cellImage>";
        String images = "<etc:cellImages xmlns:etc=\"e\" xmlns:xdr=\"x\" xmlns:a=\"a\" xmlns:r=\"r\">"
                + String.format(pic, "ID_1", "rId1") + String.format(pic, "ID_2", "rId9") + "</etc:cellImages>";
        String rels = "<Relationships><Relationship Id=\"rId1\" Type=\"image\" Target=\"../media/image1.png\"/></Relationships>";
        File book = folder.newFile("book.xlsx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book))) {
            put(zip, "xl/cells/cellimages.xml", images.getBytes(StandardCharsets.UTF_8));
            put(zip, "xl/cells/_rels/cellimages.xml.rels", rels.getBytes(StandardCharsets.UTF_8));
            put(zip, "xl/media/image1.png", png.toByteArray());
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControlContext control = new ControlContext(() -> activity, new Handler(Looper.getMainLooper()));
        ZipPackage pack = new ZipPackage(book.getPath());
        SheetModel sheet = new SheetModel();

        CellImagesReader.instance().read(pack.getPart(new URI("/xl/cells/cellimages.xml")), pack, sheet, control);

        assertEquals(Integer.valueOf(0), sheet.cellImages.get("ID_1"));
        assertFalse(sheet.cellImages.containsKey("ID_2"));
        ChartStyle image = control.getImageSource(0);
        assertTrue(new File(image.path).isFile());
        assertEquals(6, image.type);
        assertEquals(30, image.width);
        assertEquals(20, image.height);
    }
}
