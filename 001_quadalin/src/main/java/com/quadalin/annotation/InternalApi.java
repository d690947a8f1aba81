package com.quadalin.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that is internal to the platform; {@link #reason()} says why. */
@Retention(RetentionPolicy.CLASS)
public @interface InternalApi
{
	String reason() default "";
}
