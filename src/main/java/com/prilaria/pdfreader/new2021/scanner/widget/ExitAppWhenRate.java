/*
 * Callback the rating dialog runs after a rating of one to four stars.
 */
package com.prilaria.pdfreader.new2021.scanner.widget;

public interface ExitAppWhenRate {
	void exitApp();
}
