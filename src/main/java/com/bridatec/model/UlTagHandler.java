/*
 * Html.TagHandler that writes list markup as plain text: a line break plus a bullet character
 * before each item, and a line break after the list.
 */
package com.bridatec.model;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders ul/li as one bulleted line per item. From SDK 24 on the framework handles these tags
 * itself and only hands over the ones it does not know, which this handler leaves alone.
 */
public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The break after a closing ul puts any text that follows the list on its own line.
        if (tag.equals("ul") && !opening) {
            output.append("\n");
        }
        if (tag.equals("li") && opening) {
            // An item gets its break and bullet when it opens. Its closing tag adds nothing,
            // because the next item or the end of the list supplies the break.
            output.append("\n\u2022 ");
        }
    }
}
