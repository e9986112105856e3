/*
 * Lets the offers screen's search section parse with the same fields as a Tab.
 */
package com.renlevex.oneshop.models.config.screen;

import com.renlevex.oneshop.models.Tab;

public class ScreenSection extends Tab {

}
