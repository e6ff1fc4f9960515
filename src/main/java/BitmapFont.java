/*
 * Draws text from a one-row image strip where each charset character owns an equal-width cell,
 * with per-character advances taken from glyphAdvances. drawText may first run wrapText to turn
 * spaces into '|' line breaks. It then uses measureFrom and measureLines to shift the start point
 * for right, centre and vertical alignment. Finally it draws glyph by glyph through the static
 * painter. painter and wrapWidth are static, so they are shared by all fonts and must be set
 * before drawing.
 */
import javax.microedition.lcdui.Image;

public final class BitmapFont implements GameData
{

    public Image         sheet;
    public int           glyphWidth;
    public int           glyphHeight;
    public int[]         glyphAdvances;
    public final String                  charset;
    public final int                     spacing;
    public static int                    wrapWidth;
    private final boolean                fixedWidth;
    public static Painter painter;
    

    public BitmapFont(String name, String charset, int spacing, int[] advanceWidths)
    {
        try {
            // A failed load is swallowed, leaving sheet null and both glyph sizes zero. The cell
            // width splits the strip evenly over charset: a 320-pixel strip with 40 characters
            // gives 8-pixel cells.
            sheet = Image.createImage("/"+name+".png");
            glyphWidth = sheet.getWidth() / charset.length();
            glyphHeight = sheet.getHeight();
        } catch (Exception e) {}
        this.charset = charset;
        this.spacing = spacing;
        this.glyphAdvances = advanceWidths;
        // fixedWidth is false here, so every width comes from glyphAdvances, which needs an entry
        // for each charset index.
        this.fixedWidth = false;
    }

    /**
     * Sums widths only up to the first '|'. A space costs half a cell plus spacing, and a
     * character missing from charset uses index 0's advance. With glyphWidth 8, spacing 1 and
     * advances a=5, b=6, the string "a b" gives 6 + 5 + 7 = 18.
     */
    private int measureStringWidth(String str)
    {
        char[] chars = str.toCharArray();
        int sw = 0;
        int len= chars.length;
        char c= 0;
        int ci = 0;
        int rc = 0;
        int i= 0;
        while (i < len) {
            c= chars[i];
            i++;
            if (c==' ') {
                sw += ( glyphWidth >> 1 ) + spacing;
            } else {
                if (c=='|') break;
                ci = indexOfChar(c);
                rc = fixedWidth ? glyphWidth : glyphAdvances[ci<0?0:ci];
                sw += rc + spacing; 
            }
        }
        return sw;
    }

    /**
     * Same sum, but it starts at start, so drawText can measure the line after a '|'.
     */
    private int measureFrom(char[] chars, int start) {
        int sw = 0;
        int len= chars.length;
        char c= 0;
        int ci = 0;
        int rc = 0;
        for (int i=start; i<len; i++) {
            c= chars[i];
            if (c==' ') {
                sw += ( glyphWidth >> 1 ) + spacing;
            } else {
                if (c=='|') break;
                ci = indexOfChar(c);
                rc = fixedWidth ? glyphWidth : glyphAdvances[ci<0?0:ci];
                sw += rc + spacing; 
            }
        }
        return sw;
    }

    public final int measureWidth(String str)
    {
        return measureStringWidth(str);
    }

    /**
     * With glyphHeight 10 and two '|' characters, this gives 10 + 11 + 11 = 32.
     */
    public final int measureLines(char[] chars)
    {
        int total = glyphHeight;
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            if (chars[i]=='|') {
                total += glyphHeight + 1;
            }
        }
        return total;
    }

    /**
     * After an exact match fails, the opposite case is tried, so a capitals-only charset still
     * draws lower-case text. The result is -1 when neither is found.
     */
    private int indexOfChar(char c)
    {
        int i= charset.indexOf(c);
        if (i>=0) {
            return i;
        } else {
            if (Character.isLowerCase(c)) {
                return charset.indexOf(Character.toUpperCase(c));
            } else if (Character.isUpperCase(c)) {
                return charset.indexOf(Character.toLowerCase(c));
            }
            return i;
        }
    }


    /**
     * Measures each character on its own and returns the absolute index of the first one that
     * would push the total past availWidth. If every character fits, it returns offset + len.
     */
    public final int fitChars(String str, int offset, int len, int availWidth)
    {
        int used = 0;
        int c = offset;
        while (c < offset + len) {
            int w = measureWidth("" + str.charAt(c));
            if (used + w > availWidth) {
                return c;
            } else {
                used += w;
            }
            ++c;
        }
        if (c==0) {
            return len;
        } else {
            return c;
        }
    }




    // Флаги выравнивания: 1 - перенос строк, 2 - по правому краю,
    // 4 - по центру, 8 - по центру по вертикали

    public final void drawText(String str, int x, int y, int align)
    {
        int strLen= str.length();
        int gw= 0;
        int lineEnd= 0;
        int startX= x;
        char[] chars= null;

        // Сохраняем текущее отсечение
        int clipX = painter.getClipX();
        int clipY = painter.getClipY();
        int clipW = painter.getClipWidth();
        int clipH = painter.getClipHeight();
        int clipXw  = clipX + clipW;

        // Выравнивание
        boolean centred= (align & 4) != 0;
        boolean rightAligned= (align & 2) != 0;
        if (centred) {
            // Centred text wraps against the full wrapWidth, while other text wraps against
            // wrapWidth minus x. Here only the first line's width shifts x.
            chars = ( align & 1 ) != 0 ? wrapText(str, wrapWidth) : str.toCharArray();
            x -= measureFrom(chars, 0) >> 1;
        } else if (rightAligned) {
            chars = ( align & 1 ) != 0 ? wrapText(str, wrapWidth - x) : str.toCharArray();
            x -= measureFrom(chars, 0);
        } else {
            chars = ( align & 1 ) != 0 ? wrapText(str, wrapWidth - x) : str.toCharArray();
        }

        if ( ( align & 8 ) != 0 )
            y -= measureLines(chars) >> 1;

        /* Основной цикл вывода */
        int i=0;
        // wrapText only swaps spaces for '|', so chars is as long as str and strLen bounds both.
        while ( i < strLen ) {
            // Каждый знак выводим по отдельности
            if ( chars[ i ] == '|' )
            {
                x = startX;
                // Each new line restarts at startX and is re-aligned using the width of the text
                // after this '|'.
                if (centred) x -= measureFrom(chars, i + 1) >> 1;
                else if (rightAligned) x -= measureFrom(chars, i + 1);
                y += glyphHeight + 1;
            }
            else
            {
                gw = 0;
                if (chars[i] != ' ' ) {
                    // Контроль границ вывода
                    if (x < clipXw) {
                        int chi = indexOfChar(chars[i]);
                        gw = fixedWidth ? glyphWidth : glyphAdvances[ chi<0?0:chi ];

                        // Characters not in charset advance by index 0's width but are not drawn.
                        // Glyphs lying wholly left of the clip are skipped as well.
                        if((chi >= 0) && (x > -gw) && (x + gw > clipX) )
                        {
                            // clipRect only intersects, so the clip is reset first; otherwise each
                            // glyph would be cut to the previous glyph's cell.
                            painter.setClip( clipX, clipY, clipW, clipH );
                                painter.graphics.clipRect( x, y, gw, glyphHeight );
                            // The whole strip is drawn shifted left by chi cells, so only this
                            // glyph's cell falls inside the clip.
                            painter.drawImageAt(sheet, x - chi * glyphWidth, y);
                        }
                    }
                    else {
                        // Остаток строки за границей вывода пропускаем
                        lineEnd= i + 1;
                        while ( ( lineEnd < strLen ) && ( chars[lineEnd] != '|' ) ) ++lineEnd;
                        // Once past the right clip edge, the rest of the line is skipped. Setting
                        // i to lineEnd - 1 makes the loop's i++ land on the next '|'.
                        i= lineEnd - 1;
                    }
                } else {
                    gw= glyphWidth >> 1;
                }
                x += gw + spacing;
            }
            i++;
        }
        painter.setClip( clipX, clipY, clipW, clipH );
    }

    /**
     * At each space it measures the next word and turns the space into '|' if the position plus
     * that word plus a space would pass width. With width 40, glyphWidth 8 and spacing 1, at pos
     * 30 a 12-pixel word gives 30 + 12 + 4 + 1 = 47 > 40, so the line breaks. Words wider than
     * width are not split.
     */
    public final char[] wrapText(String text, int width)
    {
        char[] chars= text.toCharArray();
        int charsLen= chars.length;
        int pos= 0;
        int c = 0;
        while (c < charsLen) {
            char ch= chars[c];
            if ( ch==' ' ) { // Проверка на граничный знак
                int v= c + 1;
                int wordNext= 0;
                if ( v < charsLen ) {
                    do {
                        int chi = indexOfChar(chars[v]);
                        int w = fixedWidth ? glyphWidth : glyphAdvances[chi<0?0:chi];
                        ch = chars[v];
                        // Measuring stops at a space or '|', or once pos + wordNext already
                        // exceeds width, because the break is then decided.
                        if ( ch!=' ' && ch!='|' && pos + wordNext <= width ) {
                            wordNext += w + spacing;
                        } else break;
                        ++v;
                    }
                    while ( v < charsLen );
                }
                if ( pos + wordNext+(glyphWidth >> 1) + spacing > width ) {
                    chars[c]= '|';
                } else {
                    pos += ( glyphWidth >> 1 ) + spacing;
                }
            }
            if ( (chars[c]=='|') || (chars[c]==' ') ) {
                // A '|', whether it was already there or was just placed, resets the line position
                // to zero.
                if ( chars[c]=='|' ) pos= 0;
            } else {
                int ci = indexOfChar(chars[c]);
                int rc = fixedWidth ? glyphWidth : glyphAdvances[ci<0?0:ci];
                pos += rc + spacing;
            }
            ++c;
        } 
        return chars;
    }

}
