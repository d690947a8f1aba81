package com.quadalin.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that is no API at all; {@link #reason()} says why. */
@Retention(RetentionPolicy.CLASS)
public @interface NotApi
{
	String reason() default "";
}
