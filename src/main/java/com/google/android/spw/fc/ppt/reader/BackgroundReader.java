/*
 * Turns slide background markup in DrawingML into ExtraInfo fill records, or into one ARGB color
 * for callers that only need a color. getBackground handles a bgRef first. It finds the theme
 * through the layout part's theme relationship, asks ThemeReader for the indexed background fill
 * style, and then dispatches on picture, solid, gradient or other fill. Without a bgRef,
 * processBackground reads bgPr directly. Picture fills register the image with the toolkit's image
 * manager and either stretch it (mode 3, with an optional fillRect crop) or tile it (mode 2, with
 * a BitmapFileShader). Duotone blip colors go through parseDuotoneColor and then through
 * applyColorModifiersInOrder. The class has no instance fields, so every caller uses the single
 * object from instance().
 */
package com.google.android.spw.fc.ppt.reader;


import app.style.BitmapRecolor;
import app.style.GradientSpec;
import effect.IconResolver;
import app.style.ShaderConfig;

import app.config.DebugConfig;

import support.utils.ThemeContext;

import android.graphics.Color;

import app.dispatch.FillFactory;

import app.shader.BitmapFileShader;
import app.shader.ExtraInfo;

import org.dom4j.Element;
import com.google.android.spw.fc.openxml4j.opc.PackagePart;
import com.google.android.spw.fc.openxml4j.opc.PackageRelationship;
import com.google.android.spw.fc.openxml4j.opc.ZipPackage;
import com.google.android.spw.system.ControlContext;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BackgroundReader{
	
	/**
	 * The class holds no instance fields, so this one shared object carries no state between
	 * calls.
	 */
	private static final BackgroundReader bgReader = new BackgroundReader();
	
	public static BackgroundReader instance(){
		return bgReader;
	}
	
	/**
	 * Walks the child elements of parent in document order and feeds each modifier's output into
	 * the next, so order changes the result: tint followed by shade differs from shade followed by
	 * tint. A child with no val or an empty val is skipped. A child with an unknown name leaves
	 * the color unchanged. An exception from parsing or conversion drops only that modifier and
	 * keeps the color built so far. With no usable children, baseColor comes back as is, -1
	 * included.
	 */
	private int applyColorModifiersInOrder(Element parent, int baseColor) {
		int color = baseColor;
		boolean debug = DebugConfig.isEnabled();
		// Scratch HSV buffer reused by the hueMod and hueOff branches; it is overwritten by
		// colorToHSV before each use.
		float[] debugHsv = new float[3];
		for (Iterator<Element> it = parent.elementIterator(); it.hasNext();) {
			Element modifier = it.next();
			String modifierName = modifier.getName();
			String modifierValue = modifier.attributeValue("val");
			if (modifierValue == null || modifierValue.length() == 0) {
				continue;
			}
			int modifiedColor = color;
			try {
				if ("tint".equals(modifierName)) {
					// val is in 100000ths. Both candidates are built with adjustBrightness, one
					// with factor and one with 1 - factor, and both are positive while val is
					// within 0..100000, so both lighten. For gray 128 and val 40000, the first
					// candidate channel is (255-128)*0.4+128 = 178 and the second is 127*0.6+128 =
					// 204. Color.rgb makes either result opaque.
					float factor = Integer.parseInt(modifierValue) / 100000.0f;
					int whiteTarget = Color.rgb(adjustBrightness(Color.red(color) & 255, (double) factor), adjustBrightness(Color.green(color) & 255, (double) factor), adjustBrightness(Color.blue(color) & 255, (double) factor));
					double d = 1.0f - factor;
					int blackTarget = Color.rgb(adjustBrightness(Color.red(color) & 255, d), adjustBrightness(Color.green(color) & 255, d), adjustBrightness(Color.blue(color) & 255, d));
					float[] whiteHsv = new float[3];
					float[] blackHsv = new float[3];
					Color.colorToHSV(whiteTarget, whiteHsv);
					Color.colorToHSV(blackTarget, blackHsv);
					// The first candidate is kept unless it is very bright (V above 0.95), nearly
					// gray (S below 0.1), and the second candidate's saturation exceeds it by more
					// than 0.08. For the gray 178 example, V is about 0.70, so the first candidate
					// wins.
					if (whiteHsv[2] <= 0.95f || whiteHsv[1] >= 0.1f || blackHsv[1] <= whiteHsv[1] + 0.08f) {
						modifiedColor = whiteTarget;
					} else {
						modifiedColor = blackTarget;
					}
				} else if ("shade".equals(modifierName)) {
					// Dividing by 200000 halves the scale, so val 100000 gives -0.5. For val 50000
					// the factor is -0.25, and channel 200 becomes 200*(1-0.25) = 150. A negative
					// val gives a positive factor and lightens instead.
					double darkness = (-Integer.parseInt(modifierValue)) / 200000.0f;
					modifiedColor = Color.rgb(adjustBrightness(Color.red(color) & 255, darkness), adjustBrightness(Color.green(color) & 255, darkness), adjustBrightness(Color.blue(color) & 255, darkness));
				} else if ("lumMod".equals(modifierName) || "lumOff".equals(modifierName) || "satMod".equals(modifierName) || "hueMod".equals(modifierName) || "hueOff".equals(modifierName)) {
					if ("lumMod".equals(modifierName)) {
						// val 100000 gives 0 and leaves channels unchanged. val 75000 gives -0.25,
						// so 200 becomes 150. val 120000 gives +0.2, so 200 becomes 55*0.2+200 =
						// 211. Alpha is reset to opaque by Color.rgb.
						double base = (Integer.parseInt(modifierValue) / 100000.0f) - 1.0d;
						modifiedColor = Color.rgb(adjustBrightness(Color.red(color) & 255, base), adjustBrightness(Color.green(color) & 255, base), adjustBrightness(Color.blue(color) & 255, base));
					} else if ("lumOff".equals(modifierName)) {
						// A positive offset moves each channel toward 255: val 20000 turns channel
						// 100 into 155*0.2+100 = 131. A negative val scales toward 0 instead.
						double delta = Integer.parseInt(modifierValue) / 100000.0f;
						modifiedColor = Color.rgb(adjustBrightness(Color.red(color) & 255, delta), adjustBrightness(Color.green(color) & 255, delta), adjustBrightness(Color.blue(color) & 255, delta));
					} else if ("satMod".equals(modifierName)) {
						// val 100000 passes factor 1.0. The matrix itself comes from
						// BitmapRecolor.saturationMatrix, so the exact effect depends on that
						// method.
						modifiedColor = applySaturationMatrix(color, Integer.parseInt(modifierValue) / 100000.0f);
					} else if ("hueMod".equals(modifierName)) {
						Color.colorToHSV(color, debugHsv);
						// Multiplies the HSV hue and wraps it back into 0..360. Hue 200 with val
						// 150000 gives 300. The input alpha is kept, unlike in the
						// brightness-based branches.
						float hueFactor = Integer.parseInt(modifierValue) / 100000.0f;
						debugHsv[0] = normalizeHue(debugHsv[0] * hueFactor);
						modifiedColor = Color.HSVToColor(Color.alpha(color), debugHsv);
					} else if ("hueOff".equals(modifierName)) {
						Color.colorToHSV(color, debugHsv);
						// DrawingML angles are in 60000ths of a degree, so val 1800000 adds 30
						// degrees. Hue 350 then becomes 380, which normalizeHue turns into 20.
						float hueDelta = Integer.parseInt(modifierValue) / 60000.0f;
						debugHsv[0] = normalizeHue(debugHsv[0] + hueDelta);
						modifiedColor = Color.HSVToColor(Color.alpha(color), debugHsv);
					}
				}
				if (debug && color != modifiedColor) {
					try {
						Integer.toHexString(color);
						Integer.toHexString(modifiedColor);
					} catch (Exception e) {
					}
				}
				// Reached only when no exception was thrown above, so a modifier that fails leaves
				// color as the previous step produced it.
				color = modifiedColor;
			} catch (Exception e) {
			}
		}
		return color;
	}

	/**
	 * Reads matrix as a row-major 4x5 color matrix over channels normalized to 0..1. The fifth
	 * entry of each row is added as an offset on that same 0..1 scale. The alpha row (entries 15
	 * to 19) is never read, and the input alpha is returned unchanged. Each result is rounded back
	 * to 0..255 and clamped, so an identity matrix returns the input color.
	 */
	private static int applySaturationMatrix(int color, float saturationFactor) {
		float[] matrix = BitmapRecolor.saturationMatrix(saturationFactor);
		float a = Color.alpha(color) / 255.0f;
		float r = Color.red(color) / 255.0f;
		float g = Color.green(color) / 255.0f;
		float b = Color.blue(color) / 255.0f;
		float r2 = (((matrix[0] * r) + (matrix[1] * g)) + (matrix[2] * b)) + (matrix[3] * a) + matrix[4];
		float g2 = (((matrix[5] * r) + (matrix[6] * g)) + (matrix[7] * b)) + (matrix[8] * a) + matrix[9];
		float b2 = (((matrix[10] * r) + (matrix[11] * g)) + (matrix[12] * b)) + (matrix[13] * a) + matrix[14];
		int rr = Math.max(0, Math.min(255, Math.round(r2 * 255.0f)));
		int gg = Math.max(0, Math.min(255, Math.round(g2 * 255.0f)));
		int bb = Math.max(0, Math.min(255, Math.round(b2 * 255.0f)));
		return Color.argb(Color.alpha(color), rr, gg, bb);
	}

	private static float clamp01(float v) {
		if (v < 0.0f) {
			return 0.0f;
		}
		if (v > 1.0f) {
			return 1.0f;
		}
		return v;
	}

	/**
	 * Follows the first theme-typed relationship of slideLayoutPart and resolves its target URI in
	 * zipPackage. It returns null for null arguments, a missing relationship or part, or any
	 * exception thrown along the way, since the catch swallows everything.
	 */
	private PackagePart getThemePart(ZipPackage zipPackage, PackagePart slideLayoutPart) {
		if (zipPackage == null || slideLayoutPart == null) {
			return null;
		}
		try {
			PackageRelationship themeRel = slideLayoutPart.getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme").getRelationship(0);
			if (themeRel != null) {
				PackagePart themePart = zipPackage.getPart(themeRel.getTargetURI());
				if (themePart != null) {
					if (DebugConfig.enabled) {
						themePart.getPartName();
					}
					return themePart;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Standard HSL-to-RGB conversion through chroma c, the second-largest component x and the
	 * lightness offset m. It expects h in degrees and s, l in 0..1. Example: h=0, s=1, l=0.5 gives
	 * c=1, x=0, m=0, hence (255,0,0). Any h of 300 or more, including 360 and above, takes the
	 * last branch. The result is always opaque, with each channel clamped.
	 */
	private static int hslToArgb(float h, float s, float l) {
		float c = (1.0f - Math.abs((2.0f * l) - 1.0f)) * s;
		float h2 = h / 60.0f;
		float x = c * (1.0f - Math.abs((h2 % 2.0f) - 1.0f));
		float r1 = 0.0f;
		float g1 = 0.0f;
		float b1 = 0.0f;
		if (h < 60.0f) {
			r1 = c;
			g1 = x;
		} else if (h < 120.0f) {
			r1 = x;
			g1 = c;
		} else if (h < 180.0f) {
			g1 = c;
			b1 = x;
		} else if (h < 240.0f) {
			g1 = x;
			b1 = c;
		} else if (h < 300.0f) {
			r1 = x;
			b1 = c;
		} else {
			r1 = c;
			b1 = x;
		}
		float m = l - (c / 2.0f);
		int r = Math.round((255.0f * (r1 + m)));
		int g = Math.round((255.0f * (g1 + m)));
		int b = Math.round((255.0f * (b1 + m)));
		return Color.argb(255, Math.max(0, Math.min(255, r)), Math.max(0, Math.min(255, g)), Math.max(0, Math.min(255, b)));
	}

	/**
	 * Resolves one duotone color child by element name and then applies that element's own
	 * modifier children. A null element, a schemeClr with no themeContext, or a schemeClr with an
	 * empty val returns -1 at once and skips the modifier pass. Every other failure path (bad hex,
	 * missing attributes, unknown element name) leaves color at -1 and still runs the modifiers on
	 * it.
	 */
	private int parseDuotoneColor(ThemeContext themeContext, Element colorEl) {
		int presetIndex = 0;
		int color = -1;
		if (colorEl == null) {
			return -1;
		}
		String scheme = null;
		String name = colorEl.getName();
		if ("schemeClr".equals(name)) {
			if (themeContext == null) {
				return -1;
			}
			scheme = colorEl.attributeValue("val");
			if (scheme == null || scheme.isEmpty()) {
				return -1;
			}
			// phClr is the DrawingML placeholder color. Here it is always resolved as the bg2
			// scheme slot.
			if ("phClr".equals(scheme)) {
				scheme = "bg2";
			}
			int bc = themeContext.getSchemeColor(scheme);
			if (bc != -1) {
				color = bc;
			}
		} else if ("srgbClr".equals(name)) {
			String val = colorEl.attributeValue("val");
			if (val != null && val.length() > 0) {
				try {
					// parseColor takes #RRGGBB or #AARRGGBB, so a val of FF0000 gives opaque red.
					// Any other form throws, the catch swallows it, and color stays -1.
					color = Color.parseColor("#" + val);
				} catch (Exception e) {
				}
			}
		} else if ("sysClr".equals(name)) {
			// Only the cached lastClr value is used; the system color name in val is not looked
			// up.
			String lastColor = colorEl.attributeValue("lastClr");
			if (lastColor != null && lastColor.length() > 0) {
				try {
					color = Color.parseColor("#" + lastColor);
				} catch (Exception e) {
				}
			}
		} else if ("prstClr".equals(name)) {
			// Two steps: the first switch maps the preset name to an index, and the second maps
			// the index to a packed ARGB int. Adding or renaming a preset means editing both
			// switches in step. An unknown name gets index -1, which the second switch sends to
			// its default. A missing val attribute leaves color at -1.
			String presetName = colorEl.attributeValue("val");
			if (presetName != null) {
				switch (presetName) {
					case "skyBlue":
						presetIndex = 0;
						break;
					case "greenYellow":
						presetIndex = 1;
						break;
					case "darkOrange":
						presetIndex = 2;
						break;
					case "darkOrchid":
						presetIndex = 3;
						break;
					case "burlyWood":
						presetIndex = 4;
						break;
					case "medVioletRed":
						presetIndex = 5;
						break;
					case "darkSalmon":
						presetIndex = 6;
						break;
					case "paleVioletRed":
						presetIndex = 7;
						break;
					case "darkGreen":
						presetIndex = 8;
						break;
					case "darkKhaki":
						presetIndex = 9;
						break;
					case "darkViolet":
						presetIndex = 10;
						break;
					case "peachPuff":
						presetIndex = 11;
						break;
					case "oliveDrab":
						presetIndex = 12;
						break;
					case "paleGoldenrod":
						presetIndex = 13;
						break;
					case "rosyBrown":
						presetIndex = 14;
						break;
					case "darkGoldenrod":
						presetIndex = 15;
						break;
					case "bisque":
						presetIndex = 16;
						break;
					case "lavender":
						presetIndex = 17;
						break;
					case "oldLace":
						presetIndex = 18;
						break;
					case "thistle":
						presetIndex = 19;
						break;
					case "dkGray":
						presetIndex = 20;
						break;
					case "dkGrey":
						presetIndex = 21;
						break;
					case "goldenrod":
						presetIndex = 22;
						break;
					case "floralWhite":
						presetIndex = 23;
						break;
					case "indigo":
						presetIndex = 24;
						break;
					case "royalBlue":
						presetIndex = 25;
						break;
					case "ltGray":
						presetIndex = 26;
						break;
					case "ltGrey":
						presetIndex = 27;
						break;
					case "darkMagenta":
						presetIndex = 28;
						break;
					case "maroon":
						presetIndex = 29;
						break;
					case "orange":
						presetIndex = 30;
						break;
					case "orchid":
						presetIndex = 31;
						break;
					case "purple":
						presetIndex = 32;
						break;
					case "salmon":
						presetIndex = 33;
						break;
					case "blanchedAlmond":
						presetIndex = 34;
						break;
					case "sienna":
						presetIndex = 35;
						break;
					case "silver":
						presetIndex = 36;
						break;
					case "lightSkyBlue":
						presetIndex = 37;
						break;
					case "tomato":
						presetIndex = 38;
						break;
					case "forestGreen":
						presetIndex = 39;
						break;
					case "violet":
						presetIndex = 40;
						break;
					case "powderBlue":
						presetIndex = 41;
						break;
					case "springGreen":
						presetIndex = 42;
						break;
					case "yellow":
						presetIndex = 43;
						break;
					case "indianRed":
						presetIndex = 44;
						break;
					case "moccasin":
						presetIndex = 45;
						break;
					case "yellowGreen":
						presetIndex = 46;
						break;
					case "darkOliveGreen":
						presetIndex = 47;
						break;
					case "fuchsia":
						presetIndex = 48;
						break;
					case "cornsilk":
						presetIndex = 49;
						break;
					case "honeydew":
						presetIndex = 50;
						break;
					case "medSeaGreen":
						presetIndex = 51;
						break;
					case "navajoWhite":
						presetIndex = 52;
						break;
					case "medTurquoise":
						presetIndex = 53;
						break;
					case "firebrick":
						presetIndex = 54;
						break;
					case "lightCoral":
						presetIndex = 55;
						break;
					case "lightGreen":
						presetIndex = 56;
						break;
					case "saddleBrown":
						presetIndex = 57;
						break;
					case "darkTurquoise":
						presetIndex = 58;
						break;
					case "turquoise":
						presetIndex = 59;
						break;
					case "red":
						presetIndex = 60;
						break;
					case "tan":
						presetIndex = 61;
						break;
					case "aqua":
						presetIndex = 62;
						break;
					case "blue":
						presetIndex = 63;
						break;
					case "cyan":
						presetIndex = 64;
						break;
					case "gold":
						presetIndex = 65;
						break;
					case "gray":
						presetIndex = 66;
						break;
					case "grey":
						presetIndex = 67;
						break;
					case "lime":
						presetIndex = 68;
						break;
					case "navy":
						presetIndex = 69;
						break;
					case "peru":
						presetIndex = 70;
						break;
					case "pink":
						presetIndex = 71;
						break;
					case "plum":
						presetIndex = 72;
						break;
					case "snow":
						presetIndex = 73;
						break;
					case "teal":
						presetIndex = 74;
						break;
					case "blueViolet":
						presetIndex = 75;
						break;
					case "azure":
						presetIndex = 76;
						break;
					case "beige":
						presetIndex = 77;
						break;
					case "black":
						presetIndex = 78;
						break;
					case "brown":
						presetIndex = 79;
						break;
					case "coral":
						presetIndex = 80;
						break;
					case "green":
						presetIndex = 81;
						break;
					case "ivory":
						presetIndex = 82;
						break;
					case "khaki":
						presetIndex = 83;
						break;
					case "linen":
						presetIndex = 84;
						break;
					case "olive":
						presetIndex = 85;
						break;
					case "wheat":
						presetIndex = 86;
						break;
					case "white":
						presetIndex = 87;
						break;
					case "sandyBrown":
						presetIndex = 88;
						break;
					case "whiteSmoke":
						presetIndex = 89;
						break;
					case "cadetBlue":
						presetIndex = 90;
						break;
					case "midnightBlue":
						presetIndex = 91;
						break;
					case "lightSteelBlue":
						presetIndex = 92;
						break;
					case "ghostWhite":
						presetIndex = 93;
						break;
					case "antiqueWhite":
						presetIndex = 94;
						break;
					case "lightSlateGray":
						presetIndex = 95;
						break;
					case "deepPink":
						presetIndex = 96;
						break;
					case "palegoldenrod":
						presetIndex = 97;
						break;
					case "lightBlue":
						presetIndex = 98;
						break;
					case "lightCyan":
						presetIndex = 99;
						break;
					case "chocolate":
						presetIndex = 100;
						break;
					case "medSlateBlue":
						presetIndex = 101;
						break;
					case "magenta":
						presetIndex = 102;
						break;
					case "seaGreen":
						presetIndex = 103;
						break;
					case "seaShell":
						presetIndex = 104;
						break;
					case "medBlue":
						presetIndex = 105;
						break;
					case "darkSlateBlue":
						presetIndex = 106;
						break;
					case "darkSlateGray":
						presetIndex = 107;
						break;
					case "paleGreen":
						presetIndex = 108;
						break;
					case "crimson":
						presetIndex = 109;
						break;
					case "steelBlue":
						presetIndex = 110;
						break;
					case "lawnGreen":
						presetIndex = 111;
						break;
					case "mintCream":
						presetIndex = 112;
						break;
					case "hotPink":
						presetIndex = 113;
						break;
					case "slateBlue":
						presetIndex = 114;
						break;
					case "slateGray":
						presetIndex = 115;
						break;
					case "dodgerBlue":
						presetIndex = 116;
						break;
					case "aquamarine":
						presetIndex = 117;
						break;
					case "mistyRose":
						presetIndex = 118;
						break;
					case "lightSeaGreen":
						presetIndex = 119;
						break;
					case "medOrchid":
						presetIndex = 120;
						break;
					case "darkRed":
						presetIndex = 121;
						break;
					case "medPurple":
						presetIndex = 122;
						break;
					case "orangeRed":
						presetIndex = 123;
						break;
					case "limeGreen":
						presetIndex = 124;
						break;
					case "papayaWhip":
						presetIndex = 125;
						break;
					case "deepSkyBlue":
						presetIndex = 126;
						break;
					case "cornflowerBlue":
						presetIndex = 127;
						break;
					case "aliceBlue":
						presetIndex = 128;
						break;
					case "dimGray":
						presetIndex = 129;
						break;
					case "darkSeaGreen":
						presetIndex = 130;
						break;
					case "darkBlue":
						presetIndex = 131;
						break;
					case "darkCyan":
						presetIndex = 132;
						break;
					case "lightSalmon":
						presetIndex = 133;
						break;
					case "chartreuse":
						presetIndex = 134;
						break;
					case "lightYellow":
						presetIndex = 135;
						break;
					case "gainsboro":
						presetIndex = 136;
						break;
					case "lavenderBlush":
						presetIndex = 137;
						break;
					case "lemonChiffon":
						presetIndex = 138;
						break;
					case "medSpringGreen":
						presetIndex = 139;
						break;
					case "medAquamarine":
						presetIndex = 140;
						break;
					default:
						presetIndex = -1;
						break;
				}
				// Synonym names such as dkGray and dkGrey have distinct indices that share one
				// value through grouped case labels.
				switch (presetIndex) {
					case 0:
						color = -7876885;
						break;
					case 1:
						color = -5374161;
						break;
					case 2:
						color = -29696;
						break;
					case 3:
						color = -6737204;
						break;
					case 4:
						color = -2180985;
						break;
					case 5:
						color = -3730043;
						break;
					case 6:
						color = -1468806;
						break;
					case 7:
						color = -2396013;
						break;
					case 8:
						color = -16751616;
						break;
					case 9:
						color = -4343957;
						break;
					case 10:
						color = -7077677;
						break;
					case 11:
						color = -9543;
						break;
					case 12:
						color = -9728477;
						break;
					case 13:
					case 97:
						color = -1120086;
						break;
					case 14:
						color = -4419697;
						break;
					case 15:
						color = -4684277;
						break;
					case 16:
						color = -6972;
						break;
					case 17:
						color = -1644806;
						break;
					case 18:
						color = -133658;
						break;
					case 19:
						color = -2572328;
						break;
					case 20:
					case 21:
						color = -5658199;
						break;
					case 22:
						color = -2448096;
						break;
					case 23:
						color = -1296;
						break;
					case 24:
						color = -11861886;
						break;
					case 25:
						color = -12490271;
						break;
					case 26:
					case 27:
						color = -2894893;
						break;
					case 28:
						color = -7667573;
						break;
					case 29:
						color = -8388608;
						break;
					case 30:
						color = -23296;
						break;
					case 31:
						color = -2461482;
						break;
					case 32:
						color = -8388480;
						break;
					case 33:
						color = -360334;
						break;
					case 34:
						color = -5171;
						break;
					case 35:
						color = -6270419;
						break;
					case 36:
						color = -4144960;
						break;
					case 37:
						color = -7876870;
						break;
					case 38:
						color = -40121;
						break;
					case 39:
						color = -14513374;
						break;
					case 40:
						color = -1146130;
						break;
					case 41:
						color = -5185306;
						break;
					case 42:
						color = -16711809;
						break;
					case 43:
						color = -256;
						break;
					case 44:
						color = -3318692;
						break;
					case 45:
						color = -6987;
						break;
					case 46:
						color = -6632142;
						break;
					case 47:
						color = -11179217;
						break;
					case 48:
					case 102:
						color = -65281;
						break;
					case 49:
						color = -1828;
						break;
					case 50:
						color = -983056;
						break;
					case 51:
						color = -12799119;
						break;
					case 52:
						color = -8531;
						break;
					case 53:
						color = -12004916;
						break;
					case 54:
						color = -5103070;
						break;
					case 55:
						color = -1015680;
						break;
					case 56:
						color = -7278960;
						break;
					case 57:
						color = -7650029;
						break;
					case 58:
						color = -16724271;
						break;
					case 59:
						color = -12525360;
						break;
					case 60:
						color = -65536;
						break;
					case 61:
						color = -2968436;
						break;
					case 62:
					case 64:
						color = -16711681;
						break;
					case 63:
						color = -16776961;
						break;
					case 65:
						color = -10496;
						break;
					case 66:
					case 67:
						color = -8355712;
						break;
					case 68:
						color = -16711936;
						break;
					case 69:
						color = -16777088;
						break;
					case 70:
						color = -3308225;
						break;
					case 71:
						color = -16181;
						break;
					case 72:
						color = -2252579;
						break;
					case 73:
						color = -1286;
						break;
					case 74:
						color = -16744320;
						break;
					case 75:
						color = -7722014;
						break;
					case 76:
						color = -983041;
						break;
					case 77:
						color = -657956;
						break;
					case 79:
						color = -5952982;
						break;
					case 80:
						color = -32944;
						break;
					case 81:
						color = -16744448;
						break;
					case 82:
						color = -16;
						break;
					case 83:
						color = -989556;
						break;
					case 84:
						color = -331546;
						break;
					case 85:
						color = -8355840;
						break;
					case 86:
						color = -663885;
						break;
					case 87:
						// white keeps the initial value
						break;
					case 88:
						color = -744352;
						break;
					case 89:
						color = -657931;
						break;
					case 90:
						color = -10510688;
						break;
					case 91:
						color = -15132304;
						break;
					case 92:
						color = -5192482;
						break;
					case 93:
						color = -460545;
						break;
					case 94:
						color = -332841;
						break;
					case 95:
						color = -8943463;
						break;
					case 96:
						color = -60269;
						break;
					case 98:
						color = -5383962;
						break;
					case 99:
						color = -2031617;
						break;
					case 100:
						color = -2987746;
						break;
					case 101:
						color = -8689426;
						break;
					case 103:
						color = -13726889;
						break;
					case 104:
						color = -2578;
						break;
					case 105:
						color = -16777011;
						break;
					case 106:
						color = -12042869;
						break;
					case 107:
						color = -13676721;
						break;
					case 108:
						color = -6751336;
						break;
					case 109:
						color = -2354116;
						break;
					case 110:
						color = -12156236;
						break;
					case 111:
						color = -8586240;
						break;
					case 112:
						color = -655366;
						break;
					case 113:
						color = -38476;
						break;
					case 114:
						color = -9807155;
						break;
					case 115:
						color = -9404272;
						break;
					case 116:
						color = -14774017;
						break;
					case 117:
						color = -8388652;
						break;
					case 118:
						color = -6943;
						break;
					case 119:
						color = -14634326;
						break;
					case 120:
						color = -4565549;
						break;
					case 121:
						color = -7667712;
						break;
					case 122:
						color = -7114533;
						break;
					case 123:
						color = -47872;
						break;
					case 124:
						color = -13447886;
						break;
					case 125:
						color = -4139;
						break;
					case 126:
						color = -16728065;
						break;
					case 127:
						color = -10185235;
						break;
					case 128:
						color = -984833;
						break;
					case 129:
						color = -9868951;
						break;
					case 130:
						color = -7357297;
						break;
					case 131:
						color = -16777077;
						break;
					case 132:
						color = -16741493;
						break;
					case 133:
						color = -24454;
						break;
					case 134:
						color = -8388864;
						break;
					case 135:
						color = -32;
						break;
					case 136:
						color = -2302756;
						break;
					case 137:
						color = -3851;
						break;
					case 138:
						color = -1331;
						break;
					case 139:
						color = -16713062;
						break;
					case 140:
						color = -10039894;
						break;
					default:
						color = -16777216;
						break;
				}
			}
		} else if ("hslClr".equals(name)) {
			// Hue is stored in 60000ths of a degree, so dividing by 21600000 and multiplying by
			// 360 gives degrees. Saturation and luminance are in 100000ths. Example: hue 7200000,
			// sat 100000, lum 50000 gives 120°, 1, 0.5, which hslToArgb turns into (0,255,0). If
			// any of the three attributes is missing, color stays -1.
			String hueStr = colorEl.attributeValue("hue");
			String satStr = colorEl.attributeValue("sat");
			String lumStrEnc = colorEl.attributeValue("lum");
			if (hueStr != null && satStr != null && lumStrEnc != null) {
				try {
					color = hslToArgb(((float) Integer.parseInt(hueStr)) / 21600000.0f * 360.0f, ((float) Integer.parseInt(satStr)) / 100000.0f, ((float) Integer.parseInt(lumStrEnc)) / 100000.0f);
				} catch (Exception e) {
				}
			}
		} else if ("scrgbClr".equals(name)) {
			// Each component in 100000ths is mapped linearly onto 0..255 and clamped. For example,
			// 50000 gives round(127.5) = 128. The result is opaque.
			String rVal = colorEl.attributeValue("r");
			String gVal = colorEl.attributeValue("g");
			String bVal = colorEl.attributeValue("b");
			if (rVal != null && gVal != null && bVal != null) {
				try {
					color = Color.argb(255,
							Math.max(0, Math.min(255, Math.round((((float) Integer.parseInt(rVal)) / 100000.0f) * 255.0f))),
							Math.max(0, Math.min(255, Math.round((((float) Integer.parseInt(gVal)) / 100000.0f) * 255.0f))),
							Math.max(0, Math.min(255, Math.round((((float) Integer.parseInt(bVal)) / 100000.0f) * 255.0f))));
				} catch (Exception e) {
				}
			}
		}
		if (scheme == null) {
			colorEl.attributeValue("val");
		}
		if (DebugConfig.enabled) {
			Integer.toHexString(color);
			Color.red(color);
			Color.green(color);
			Color.blue(color);
		}
		// The modifiers are the children of colorEl itself, applied after the base color is
		// settled.
		int finalColor = applyColorModifiersInOrder(colorEl, color);
		if (DebugConfig.enabled) {
			Integer.toHexString(finalColor);
			Color.red(finalColor);
			Color.green(finalColor);
			Color.blue(finalColor);
		}
		return finalColor;
	}
	/**
	 * Java's % keeps the sign of the dividend, so -30 % 360 is -30, which is shifted to 330. 370
	 * comes back as 10.
	 */
	private static float normalizeHue(float h) {
		float mod = h % 360.0f;
		return mod < 0.0f ? mod + 360.0f : mod;
	}

	/**
	 * Builds a picture background from a blipFill that lives in the theme's fill style list, so
	 * the embed id is resolved against themePart rather than the slide part. It returns null when
	 * the element, theme part, blip, embed id, relationship or image part is missing. A
	 * NumberFormatException from fillRect or alphaModFix parsing propagates. getBackground catches
	 * it and falls back to the bgRef color. In the tiled path the image is already registered by
	 * then.
	 */
	private ExtraInfo processBlipFillFromTheme(ControlContext controlContext, ZipPackage zipPackage, PackagePart themePart, ThemeContext themeContext, Element blipFillEl) throws IOException {
		if (blipFillEl == null || themePart == null) {
			return null;
		}
		Element blipEl = blipFillEl.element("blip");
		if (blipEl == null || blipEl.attribute("embed") == null) {
			return null;
		}
		String rid = blipEl.attributeValue("embed");
		if (rid == null) {
			return null;
		}
		Set<String> debugTags = DebugConfig.tags;
		PackageRelationship rel = themePart.getRelationship(rid);
		if (rel == null) {
			return null;
		}
		PackagePart imgPart = zipPackage.getPart(rel.getTargetURI());
		if (imgPart == null) {
			Objects.toString(rel.getTargetURI());
			return null;
		}
		if (DebugConfig.enabled) {
			imgPart.getPartName();
		}
		ExtraInfo bgInfo = new ExtraInfo();
		ShaderConfig pictureConfig = null;
		// Only the first two children of duotone are used; with fewer than two, the duotone is
		// ignored.
		Element duotoneEl = blipEl.element("duotone");
		if (duotoneEl != null) {
			List<Element> colors = duotoneEl.elements();
			if (colors != null && colors.size() >= 2) {
				int colorA = parseDuotoneColor(themeContext, colors.get(0));
				int colorB = parseDuotoneColor(themeContext, colors.get(1));
				if (DebugConfig.enabled) {
					Integer.toHexString(colorA);
					Color.red(colorA);
					Color.green(colorA);
					Color.blue(colorA);
					Integer.toHexString(colorB);
					Color.red(colorB);
					Color.green(colorB);
					Color.blue(colorB);
				}
				// A fresh ShaderConfig is created when IconResolver finds nothing, so the duotone
				// colors always have a holder.
				pictureConfig = IconResolver.resolveConfig(blipFillEl);
				if (pictureConfig == null) {
					pictureConfig = new ShaderConfig();
				}
				pictureConfig.colorA = colorA;
				pictureConfig.colorB = colorB;
				pictureConfig.setDuotone(false);
			}
		}
		if (pictureConfig == null) {
			pictureConfig = IconResolver.resolveConfig(blipFillEl);
		}
		Element tileEl = blipFillEl.element("tile");
		if (tileEl == null) {
			// No tile child means a stretched picture, mode 3. fillRect edges are in 100000ths, so
			// l="10000" becomes 0.1. The GradientSpec is attached as pending only when at least
			// one edge attribute is present, so an empty fillRect leaves pending unset.
			bgInfo.mode = 3;
			boolean sourceRectApplied = false;
			Element stretchEl = blipFillEl.element("stretch");
			if (stretchEl != null) {
				Element fillRectEl = stretchEl.element("fillRect");
				if (fillRectEl != null) {
					GradientSpec gs = new GradientSpec();
					String l = fillRectEl.attributeValue("l");
					if (l != null) {
						gs.setLeft(Float.parseFloat(l) / 100000.0f);
						sourceRectApplied = true;
					}
					String r = fillRectEl.attributeValue("r");
					if (r != null) {
						gs.setRight(Float.parseFloat(r) / 100000.0f);
						sourceRectApplied = true;
					}
					String t = fillRectEl.attributeValue("t");
					if (t != null) {
						gs.setTop(Float.parseFloat(t) / 100000.0f);
						sourceRectApplied = true;
					}
					String b = fillRectEl.attributeValue("b");
					if (b != null) {
						gs.setBottom(Float.parseFloat(b) / 100000.0f);
						sourceRectApplied = true;
					}
					if (sourceRectApplied) {
						bgInfo.pending = gs;
					}
				}
			}
			// In this mode cacheKey holds the image manager's index for the registered part.
			bgInfo.cacheKey = controlContext.getToolkit().getImageManager().addImage(imgPart);
			if (pictureConfig != null) {
				bgInfo.cache = pictureConfig;
			}
		} else {
			// The index returned by addImage is used right away to fetch the image source for the
			// tiling shader.
			int fileIdx = controlContext.getToolkit().getImageManager().addImage(imgPart);
			bgInfo.mode = 2;
			BitmapFileShader shader = FillFactory.createBitmapShader(controlContext.getToolkit().getImageManager().getImageSource(fileIdx), tileEl);
			Element amEl = blipEl.element("alphaModFix");
			if (amEl != null) {
				String amt = amEl.attributeValue("amt");
				if (amt != null) {
					// amt is in 100000ths: 50000 gives 0.5, and alpha becomes round(127.5) = 128.
					float amtValue = ((float) Integer.parseInt(amt)) / 100000.0f;
					shader.setAlpha(Math.round(255.0f * amtValue));
				}
			}
			if (pictureConfig != null) {
				shader.setConfig(pictureConfig);
			}
			bgInfo.setShader(shader);
			// The same config goes both to the shader and to bgInfo.cache, so either consumer can
			// find it.
			if (pictureConfig != null) {
				bgInfo.cache = pictureConfig;
			}
		}
		return bgInfo;
	}

	/**
	 * bgXml is the bg element; bgRef takes precedence over bgPr whenever both are present. For a
	 * bgRef with a numeric idx, ThemeReader resolves idx against the theme part and the fill kind
	 * decides the result. If idx is missing, empty or not numeric, no theme part is found, no
	 * style matches, or a NumberFormatException occurs, the bgRef's own color is used with mode 0.
	 * A null bgXml yields null.
	 */
	public ExtraInfo getBackground(ControlContext controlContext, ZipPackage zipPackage, PackagePart parbase, ThemeContext themeContext, Element bgXml) throws IOException {
		if (bgXml != null) {
			Element bgPr = bgXml.element("bgPr");
			Element bgRef = bgXml.element("bgRef");
			if (bgRef != null) {
				String idxStr = bgRef.attributeValue("idx");
				if (idxStr != null && !idxStr.isEmpty()) {
					// any NumberFormatException during the theme lookup falls back to the bgRef color
					try {
						int idx = Integer.parseInt(idxStr);
						Set<String> debugTags = DebugConfig.tags;
						PackagePart themePart = getThemePart(zipPackage, parbase);
						if (themePart != null) {
							Element bgFillStyle = ThemeReader.instance().getBackgroundFillStyle(themePart, idx);
							if (bgFillStyle != null) {
								String fillType = bgFillStyle.getName();
								Set<String> fillDebugTags = DebugConfig.tags;
								if ("blipFill".equals(fillType)) {
									// The result is returned as is, null included. The bgRef color
									// fallback below is not reached in that case.
									return processBlipFillFromTheme(controlContext, zipPackage, themePart, themeContext, bgFillStyle);
								}
								if ("solidFill".equals(fillType)) {
									ExtraInfo solidInfo = new ExtraInfo();
									solidInfo.mode = 0;
									// For mode 0 the resolved solid color is stored in tileIndex.
									solidInfo.tileIndex = ReaderKit.instance().getColor(themeContext, bgFillStyle);
									return solidInfo;
								} else if ("gradFill".equals(fillType)) {
									ExtraInfo gradInfo = new ExtraInfo();
									gradInfo.mode = FillFactory.getFillMode(bgFillStyle);
									gradInfo.setShader(FillFactory.createGradientShader(themeContext, bgFillStyle));
									return gradInfo;
								} else {
									// Any other fill kind goes to processBackground with themePart
									// resolving relationship ids. dom4j's createCopy hands it a
									// detached copy of the style element, leaving the theme tree
									// unchanged.
									return processBackground(controlContext, zipPackage, themePart, themeContext, bgFillStyle.createCopy());
								}
							}
						}
					} catch (NumberFormatException e) {
					}
				}
				ExtraInfo bgRefInfo = new ExtraInfo();
				bgRefInfo.mode = 0;
				bgRefInfo.tileIndex = ReaderKit.instance().getColor(themeContext, bgRef);
				return bgRefInfo;
			}
			// processBackground returns null for a null bgPr, so a bg element with neither child
			// yields null.
			return processBackground(controlContext, zipPackage, parbase, themeContext, bgPr);
		}
		return null;
	}

	/**
	 * Reduces a fill to one color, checking solidFill, then gradFill, then fillRef, then pattFill;
	 * the first one present wins. For a gradient, dom4j's element("gs") is the first stop only.
	 * onlySolid is passed on only for solidFill. A gradFill without gsLst returns 0 without trying
	 * the later kinds, and 0 is also the result when nothing matches.
	 */
	public int getBackgroundColor(ZipPackage zipPackage, PackagePart parbase, ThemeContext themeContext, Element bgXml, boolean onlySolid) {
		if (bgXml != null) {
			Element fill = bgXml.element("solidFill");
			if (fill != null) {
				return ReaderKit.instance().getColor(themeContext, fill, onlySolid);
			}
			Element gradfillEl = bgXml.element("gradFill");
			if (gradfillEl != null) {
				Element gslstEl = gradfillEl.element("gsLst");
				if (gslstEl != null) {
					return ReaderKit.instance().getColor(themeContext, gslstEl.element("gs"));
				}
			} else {
				Element fillRefEl = bgXml.element("fillRef");
				if (fillRefEl != null) {
					return ReaderKit.instance().getColor(themeContext, fillRefEl);
				}
				Element patternfillEl = bgXml.element("pattFill");
				if (patternfillEl != null) {
					Element bgclerEl = patternfillEl.element("bgClr");
					return ReaderKit.instance().getColor(themeContext, bgclerEl);
				}
			}
		}
		return 0;
	}

	/**
	 * Starts from IconResolver's config for the blipFill. If the blip has a duotone with at least
	 * two color children, the first two are parsed into colorA and colorB, and a new ShaderConfig
	 * is created when the resolver returned null. Without a blip or a usable duotone, the
	 * resolver's result, possibly null, is returned unchanged.
	 */
	public ShaderConfig parsePictureEffectForBlipFill(ThemeContext themeContext, Element blipFillEl) {
		if (blipFillEl == null) {
			return null;
		}
		Element blipEl = blipFillEl.element("blip");
		if (blipEl == null) {
			return IconResolver.resolveConfig(blipFillEl);
		}
		ShaderConfig pictureConfig = IconResolver.resolveConfig(blipFillEl);
		Element duotoneEl = blipEl.element("duotone");
		if (duotoneEl == null) {
			return pictureConfig;
		}
		List<Element> colors = duotoneEl.elements();
		if (colors == null || colors.size() < 2) {
			return pictureConfig;
		}
		Element firstColorEl = colors.get(0);
		Element secondColorEl = colors.get(1);
		int colorA = parseDuotoneColor(themeContext, firstColorEl);
		int colorB = parseDuotoneColor(themeContext, secondColorEl);
		if (pictureConfig == null) {
			pictureConfig = new ShaderConfig();
		}
		pictureConfig.colorA = colorA;
		pictureConfig.colorB = colorB;
		pictureConfig.setDuotone(false);
		if (DebugConfig.enabled) {
			Integer.toHexString(colorA);
			Integer.toHexString(colorB);
		}
		return pictureConfig;
	}
	/**
	 * Same as the six-argument form with onlySolid false.
	 */
	public ExtraInfo processBackground(ControlContext controlContext, ZipPackage zipPackage, PackagePart parbase, ThemeContext themeContext, Element bgPr) throws IOException {
		return processBackground(controlContext, zipPackage, parbase, themeContext, bgPr, false);
	}

	/**
	 * Checks solidFill, then blipFill, then gradFill, then fillRef, then pattFill; the first child
	 * present decides. A blipFill that cannot be resolved (no embed, no relationship in parbase,
	 * no part) returns null without trying the later kinds. So does a gradFill without gsLst.
	 * parbase is whichever part owns the relationship that the embed id names.
	 */
	public ExtraInfo processBackground(ControlContext controlContext, ZipPackage zipPackage, PackagePart parbase, ThemeContext themeContext, Element bgPr, boolean onlySolid) throws IOException {
		if (bgPr != null) {
			ExtraInfo extraInfo = new ExtraInfo();
			Element fill = bgPr.element("solidFill");
			if (fill != null) {
				// Mode 0 marks a solid color, which is stored in tileIndex.
				extraInfo.mode = 0;
				extraInfo.tileIndex = ReaderKit.instance().getColor(themeContext, fill, onlySolid);
				return extraInfo;
			}
			Element blipFillEl = bgPr.element("blipFill");
			if (blipFillEl != null) {
				Element blipEl = blipFillEl.element("blip");
				if (blipEl != null && blipEl.attribute("embed") != null) {
					String rid = blipEl.attributeValue("embed");
					if (rid != null) {
						PackageRelationship rel = parbase.getRelationship(rid);
						if (rel != null) {
							PackagePart part = zipPackage.getPart(rel.getTargetURI());
							if (part != null) {
								// Picture effects are parsed before the mode is chosen, so
								// stretched and tiled pictures carry the same config.
								ShaderConfig pictureConfig = parsePictureEffectForBlipFill(themeContext, blipFillEl);
								Element tileEl = blipFillEl.element("tile");
								if (tileEl == null) {
									// Mode 3 is a stretched picture. Its fillRect edges are
									// converted from 100000ths and attached only if at least one
									// edge is given.
									extraInfo.mode = 3;
									boolean sourceRectApplied = false;
									Element stretchEl = blipFillEl.element("stretch");
									if (stretchEl != null) {
										Element fillRectEl = stretchEl.element("fillRect");
										if (fillRectEl != null) {
											GradientSpec gs = new GradientSpec();
											String l = fillRectEl.attributeValue("l");
											if (l != null) {
												gs.setLeft(Float.parseFloat(l) / 100000.0f);
												sourceRectApplied = true;
											}
											String r = fillRectEl.attributeValue("r");
											if (r != null) {
												gs.setRight(Float.parseFloat(r) / 100000.0f);
												sourceRectApplied = true;
											}
											String t = fillRectEl.attributeValue("t");
											if (t != null) {
												gs.setTop(Float.parseFloat(t) / 100000.0f);
												sourceRectApplied = true;
											}
											String b = fillRectEl.attributeValue("b");
											if (b != null) {
												gs.setBottom(Float.parseFloat(b) / 100000.0f);
												sourceRectApplied = true;
											}
											if (sourceRectApplied) {
												extraInfo.pending = gs;
											}
										}
									}
									extraInfo.cacheKey = controlContext.getToolkit().getImageManager().addImage(part);
									if (pictureConfig != null) {
										extraInfo.cache = pictureConfig;
									}
								} else {
									// Mode 2 is a tiled picture. The image is registered first, so
									// its index can supply the shader's image source.
									int fileIdx = controlContext.getToolkit().getImageManager().addImage(part);
									extraInfo.mode = 2;
									BitmapFileShader shader = FillFactory.createBitmapShader(controlContext.getToolkit().getImageManager().getImageSource(fileIdx), tileEl);
									Element amEl = blipEl.element("alphaModFix");
									if (amEl != null) {
										String amt = amEl.attributeValue("amt");
										if (amt != null) {
											// A non-integer amt throws NumberFormatException out
											// of this method after the image is already
											// registered. For example, amt 25000 gives alpha
											// round(63.75) = 64.
											float amtValue = ((float) Integer.parseInt(amt)) / 100000.0f;
											shader.setAlpha(Math.round(255.0f * amtValue));
										}
									}
									if (pictureConfig != null) {
										shader.setConfig(pictureConfig);
									}
									extraInfo.setShader(shader);
									if (pictureConfig != null) {
										extraInfo.cache = pictureConfig;
									}
								}
								return extraInfo;
							}
						}
					}
				}
			} else {
				Element grad = bgPr.element("gradFill");
				if (grad != null) {
					if (grad.element("gsLst") != null) {
						// The gradient's mode number comes from FillFactory rather than a fixed
						// value, unlike the other branches.
						extraInfo.mode = FillFactory.getFillMode(grad);
						extraInfo.setShader(FillFactory.createGradientShader(themeContext, grad));
						return extraInfo;
					}
				} else {
					Element fillRef = bgPr.element("fillRef");
					if (fillRef != null) {
						extraInfo.mode = 0;
						extraInfo.tileIndex = ReaderKit.instance().getColor(themeContext, fillRef);
						return extraInfo;
					}
					Element pattern = bgPr.element("pattFill");
					if (pattern != null) {
						// A pattern fill is shown as its background color only, with mode 0.
						Element bgClr = pattern.element("bgClr");
						extraInfo.mode = 0;
						extraInfo.tileIndex = ReaderKit.instance().getColor(themeContext, bgClr);
						return extraInfo;
					}
				}
			}
		}
		return null;
	}

	/** PathUtils.adjustBrightness's step, inline while that mixed Kotlin class is excluded: a colour channel moved towards white (factor > 0) or black (factor < 0). */
	static int adjustBrightness(int color, double factor) {
		// A positive factor moves the channel the given fraction of the way to 255: 100 with 0.5
		// gives 155*0.5+100 = 177 after truncation. A negative factor scales it toward 0: 100 with
		// -0.5 gives 50. Zero returns it unchanged. Only the upper end is capped, so 100 with 1.5
		// gives 332, which is capped to 255.
		int r = factor > 0 ? (int) ((255 - color) * factor + color) : factor < 0 ? (int) (color * (1 + factor)) : color;
		return Math.min(r, 255);
	}
}
