/*
 * Renderer type for this game that inherits all ZRenderer behavior unchanged.
 */
package com.zaldelix.ctr2;

import com.zaldelix.zframework.ZRenderer;

public class CTR2Renderer extends ZRenderer
{
}
