package com.quadalin.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type whose whole surface is open API. */
@Retention(RetentionPolicy.CLASS)
public @interface OpenApiAll
{
}
