/*
 * Marker annotation with no members, allowed on parameters, methods and fields; without @Retention
 * it defaults to class retention, so reflection can't see it at runtime.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface ParamAnnotation {
}
