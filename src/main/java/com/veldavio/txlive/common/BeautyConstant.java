/*
 * Integer constants for the default beauty level, style and whitening level, plus two effect-type
 * codes that tell beauty apart from filter.
 */
package com.veldavio.txlive.common;

public interface BeautyConstant {

    int BEAUTY_DEFAULT_LEVEL             = 4;

    int BEAUTY_DEFAULT_STYLE             = 0;
    int BEAUTY_WHITENING_DEFAULT_LEVEL   = 1;
    int EFFECT_TYPE_BEAUTY               = 0;
    int EFFECT_TYPE_FILTER               = 1;
}
