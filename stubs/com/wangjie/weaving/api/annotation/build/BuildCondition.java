/*
 * STAND-IN for the weaving library's build-time annotation (not served by any registry): it marks a class or method that a
 * build step replaces when the condition holds. Only the declaration is here; nothing acts on it at run time.
 */
package com.wangjie.weaving.api.annotation.build;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface BuildCondition {
    String condition();

    String replacement() default "";

    boolean enabled() default true;
}
