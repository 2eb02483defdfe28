/*
 * Reads the cell-images XML part of a spreadsheet package and registers each embedded picture with
 * the control context's image manager. Each cellImage element yields a name from pic/nvPicPr/cNvPr
 * and a relationship id from pic/blipFill/blip; the id is resolved through the part's
 * relationships to a package part, which is added as an image. The returned image index is stored
 * in the sheet model's cellImages under that name, then the image's pixel size is filled in from
 * the file if unknown. Missing elements, attributes or targets skip only the affected picture.
 */
package com.google.android.spw.fc.xls.Reader;

import app.image.ChartStyle;
import app.config.DebugConfig;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import org.dom4j.Document;
import org.dom4j.Element;
import com.google.android.spw.fc.openxml4j.opc.PackagePart;
import com.google.android.spw.fc.openxml4j.opc.PackageRelationship;
import com.google.android.spw.fc.openxml4j.opc.ZipPackage;
import com.google.android.spw.ss.model.baseModel.SheetModel;
import com.google.android.spw.system.ControlContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CellImagesReader {
	
	/**
	 * The class has no fields, so one shared instance serves every caller.
	 */
	private static final CellImagesReader reader = new CellImagesReader();
	
	public static CellImagesReader instance(){
		return reader;
	}
	
	/**
	 * Works on the style the image manager holds for the index returned by addImage, so it must
	 * run after the image is added.
	 */
	private void readIntrinsicSize(ControlContext controlContext, int imageIndex) {
        // Fill in the intrinsic size if missing.
        final ChartStyle chartImageStyle = controlContext.getToolkit().getImageManager().getImageSource(imageIndex);
        if (chartImageStyle == null) {
            return;
        }
        if (chartImageStyle.path == null) {
            return;
        }
        // Only a style lacking a positive width or height is decoded, and then both values are
        // overwritten together.
        if (chartImageStyle.width > 0 && chartImageStyle.height > 0) {
            return;
        }
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Reading bounds only parses the image header, so the file's pixels are never held in
            // memory.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(chartImageStyle.path, opts);
            // A decode that cannot read the file leaves non-positive sizes, which are not written
            // back.
            if (opts.outWidth <= 0) {
                return;
            }
            if (opts.outHeight <= 0) {
                return;
            }
            chartImageStyle.width = opts.outWidth;
            chartImageStyle.height = opts.outHeight;
        } catch (Throwable e) {
        }
    }
	
	public void read(PackagePart cellImagesPart, ZipPackage zipPack, SheetModel sm, ControlContext controlContext) throws IOException {
    	if (cellImagesPart == null) {
            return;
        }
        if (sm == null || controlContext == null) {
            return;
        }
        Document document = null;
        // The stream closes when parsing ends; an IOException from opening or reading goes to the
        // caller.
        try (InputStream in = cellImagesPart.getInputStream()) {
            document = PackagePart.newReader().read(in);
        } catch (org.dom4j.DocumentException e) {
            return; // a part that can't be parsed holds no pictures
        }
        if (document == null) {
            return;
        }
        final Element wor = document.getRootElement();
        if (wor == null) {
            return;
        }
        // Only direct children of the root are scanned, in document order.
        final List<Element> cellimages = wor.elements("cellImage");
        if (cellimages == null) {
            return;
        }
        if (DebugConfig.enabled) {
            cellimages.size();
            Thread.currentThread().getName();
        }
        for (Element cellimage : cellimages) {
            Element pic = cellimage.element("pic");
            if (pic == null) {
                continue;
            }
            String picName = null;
            final Element nvPicPr = pic.element("nvPicPr");
            if (nvPicPr != null) {
                final Element cNvPr = nvPicPr.element("cNvPr");
                if (cNvPr != null) {
                    picName = cNvPr.attributeValue("name");
                }
            }
            // The name is the lookup key in cellImages, so a picture without one is not registered
            // at all.
            if (TextUtils.isEmpty(picName)) {
                continue;
            }
            Element blipFill = pic.element("blipFill");
            if (blipFill == null) {
                continue;
            }
            Element blip = blipFill.element("blip");
            if (blip == null) {
                continue;
            }
            String embed = blip.attributeValue("embed");
            if (TextUtils.isEmpty(embed)) {
                continue;
            }
            try {
                // The embed value is a relationship id local to this part, e.g. an id mapping to a
                // media target in the package.
                PackageRelationship picrel = cellImagesPart.getRelationship(embed);
                if (picrel == null) {
                    continue;
                }
                PackagePart part = zipPack.getPart(picrel.getTargetURI());
                if (part == null) {
                    continue;
                }
                // The index is what later lookups, including readIntrinsicSize, use to find this
                // image.
                final int index = controlContext.getToolkit().getImageManager().addImage(part);
                if (picName != null) {
                    sm.cellImages.put(picName, index);
                }

                readIntrinsicSize(controlContext, index);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (DebugConfig.enabled) {
            cellimages.size();
        }
    }
}
