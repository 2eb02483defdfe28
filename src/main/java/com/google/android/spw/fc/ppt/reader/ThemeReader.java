/*
 * Reads a theme part as XML with dom4j and pulls three things from its themeElements node:
 * color-scheme entries as Android color ints, the major and minor font typefaces, and one
 * background fill element picked by a numeric id. Each public method builds its own SAXReader and
 * stream, so calls share no state and may come in any order. The first two methods log every error
 * and return whatever they had built, while the background lookup passes stream IOExceptions to
 * the caller.
 */
package com.google.android.spw.fc.ppt.reader;

import android.graphics.Color;

import com.google.android.spw.fc.doc.ThemeFontScheme;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import com.google.android.spw.fc.openxml4j.opc.PackagePart;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 读取 Theme 文件，获取颜色映射及字体信息。
 *
 */
public class ThemeReader {

	/**
	 * Created eagerly; the class has no other fields, so one shared instance serves all callers.
	 */
	private static ThemeReader themeReader = new ThemeReader();

	public static ThemeReader instance() {
		return themeReader;
	}

	/**
	 * 获取 ThemeColor 与 Color 的映射
	 *
	 * @param part
	 *            Theme 所对应在 zip 文件中的节点
	 * @return 返回 HashMap&lt;String, Color &gt;
	 */
	public Map<String, Integer> getThemeColorMap(PackagePart part) {
		if (part == null) {
			return null;
		}
		Map<String, Integer> clrMap = null;

		SAXReader reader = PackagePart.newReader();
		reader.setStringInternEnabled(false);

		InputStream in = null;
		try {
			in = part.getInputStream();
			Element rootE = reader.read(in).getRootElement();
			if (rootE != null) {
				Element eThemeEs = rootE.element("themeElements");
				if (eThemeEs != null) {
					Element eClrScheme = eThemeEs.element("clrScheme");
					// The map exists before the loop, so a failure partway returns the entries put
					// so far; a failure before this line leaves the result null.
					clrMap = new HashMap<String, Integer>();
					Iterator it = eClrScheme.elementIterator();
					Element elm = null;
					String name = null;
					while (it.hasNext()) {
						elm = (Element) it.next();
						// Keyed by the child's element name; a later child with the same name
						// overwrites an earlier one.
						name = elm.getName();
						Element eSrgb = elm.element("srgbClr");
						Element eSys = elm.element("sysClr");
						if (eSrgb != null) {
							try {
								// The hex value gets a '#' prefix for Color.parseColor, e.g.
								// "4F81BD" becomes 0xFF4F81BD; a value that fails to parse is
								// logged and that entry skipped.
								int clr = Color.parseColor("#" + eSrgb.attributeValue("val"));
								clrMap.put(name, clr);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (eSys != null) {
							try {
								// System colors are read from lastClr rather than val, parsed the
								// same way.
								int clr = Color.parseColor("#" + eSys.attributeValue("lastClr"));
								clrMap.put(name, clr);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// -1 marks an entry with neither srgbClr nor sysClr, so its name still
							// appears in the map.
							clrMap.put(name, -1);
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace(); // 解析文件内容，异常
		} finally {
			// 销毁
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Runs on every exit path, after the stream is closed.
			reader.resetHandlers();
		}
		return clrMap;
	}

	public ThemeFontScheme getThemeFontScheme(PackagePart part) {

		if (part == null) {
			return null;
		}
		ThemeFontScheme scheme = null;
		SAXReader reader = PackagePart.newReader();
		reader.setStringInternEnabled(false);

		InputStream in = null;
		try {
			in = part.getInputStream();
			Element rootE = reader.read(in).getRootElement();
			if (rootE != null) {
				Element eThemeEs = rootE.element("themeElements");
				if (eThemeEs != null) {
					Element eFontScheme = eThemeEs.element("fontScheme");
					if (eFontScheme != null) {
						// The scheme exists only when fontScheme is present; a missing majorFont
						// or minorFont leaves those fields as ThemeFontScheme starts them.
						scheme = new ThemeFontScheme();
						Element majorFont = eFontScheme.element("majorFont");
						if (majorFont != null) {
							scheme.majorLatin = readTypeface(majorFont.element("latin"));
							scheme.majorEa = readTypeface(majorFont.element("ea"));
							scheme.majorCs = readTypeface(majorFont.element("cs"));
							// Fills the scheme's own map in place, so that map must already exist.
							readScriptFonts(majorFont, scheme.majorScriptFonts);
						}
						Element minorFont = eFontScheme.element("minorFont");
						if (minorFont != null) {
							scheme.minorLatin = readTypeface(minorFont.element("latin"));
							scheme.minorEa = readTypeface(minorFont.element("ea"));
							scheme.minorCs = readTypeface(minorFont.element("cs"));
							readScriptFonts(minorFont, scheme.minorScriptFonts);
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			reader.resetHandlers();
		}
		return scheme;
	}

	private String readTypeface(Element e) {
		// A missing child or a child without a typeface attribute both give null.
		return e == null ? null : e.attributeValue("typeface");
	}

	private void readScriptFonts(Element parent, Map<String, String> scriptFonts) {
		Iterator it = parent.elementIterator("font");
		while (it.hasNext()) {
			Element font = (Element) it.next();
			String script = font.attributeValue("script");
			String typeface = font.attributeValue("typeface");
			// Entries missing either attribute or with an empty typeface are dropped; a repeated
			// script keeps the last typeface seen.
			if (script != null && typeface != null && typeface.length() > 0) {
				scriptFonts.put(script, typeface);
			}
		}
	}

	/**
	 * 获取背景层样式
	 *
	 * @param part
	 *            Theme 所对应的 zip 节
	 * @param id
	 *            背景层样式 id（实际值应为 + 1000， 如 1001，1002等）
	 * @return 返回背景层样式
	 */
	public Element getBackgroundFillStyle(PackagePart part, int id) throws IOException {
		// 取 fmtScheme/bgFillStyleLst 的第 (id - 1001) 个子节点，
		// 超出范围时取最后一个；id 小于 1001 时返回空。
		if (part == null || id < 1000) {
			return null;
		}

		// E.g. id 1002 gives rIdx 1, the second child; with three children, id 1007 gives rIdx 6
		// and the last child; id 1000 gives rIdx -1 and null.
		int idx = id - 1000;
		int rIdx = idx - 1;
		if (rIdx < 0) {
			return null;
		}

		SAXReader reader = PackagePart.newReader();

		Element bgElement = null;

		// Opened outside the try, so an IOException here reaches the caller; once open, the
		// finally block closes it on every return inside the try.
		InputStream in = part.getInputStream();

		Element eFmt = null;
		Element eBgStyles = null;
		try {
			Element rootE = reader.read(in).getRootElement();
			if (rootE != null) {
				Element eThemeEs = rootE.element("themeElements");
				if (eThemeEs == null) {
					return null;
				}
				eFmt = eThemeEs.element("fmtScheme");
				if (eFmt == null) {
					return null;
				}
				eBgStyles = eFmt.element("bgFillStyleLst");
				if (eBgStyles == null) {
					return null;
				}
				List subEs = eBgStyles.elements();
				if (subEs == null || subEs.size() <= 0) {
					return null;
				}
				int size = subEs.size();
				if (rIdx >= 0 && rIdx < size) {
					bgElement = (Element) subEs.get(rIdx);
				} else if (rIdx >= size) {
					bgElement = (Element) subEs.get(size - 1);
				}
				if (bgElement == null) {
					return null;
				}

				bgElement.getName();
			}
		} catch (org.dom4j.DocumentException e) {
			return null; // a theme that can't be parsed has no background styles
		} finally {
			in.close();
		}

		return bgElement;
	}

}
