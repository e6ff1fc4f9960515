package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's full-screen canvas, which no registry serves. It is a plain
 * Canvas; subclasses switch on full-screen mode themselves.
 */
public abstract class FullCanvas extends Canvas
{
}
