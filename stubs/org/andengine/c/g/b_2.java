// Stand-in for the AndEngine engine's text entity (shortened name org.andengine.c.g.b_2).
package org.andengine.c.g;

public class b_2 extends org.andengine.c.c_2 {
    private final float size;

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, null, vbom);
    }

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
        super(x, y, 0, 0);
        size = font.size;
        a(text);
    }

    /**
     * The size follows the text: 0.6 of the font size per character of the longest line, 1.2 of it
     * per line.
     */
    public void a(CharSequence text) {
        // AndEngine measures glyphs instead and throws past the text's capacity, while this keeps
        // no limit.
        String[] lines = text.toString().split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        P = longest * size * 0.6f;
        Q = lines.length * size * 1.2f;
    }

    public void a(org.andengine.f.b_2 align) {
        // Alignment only matters for drawing.
    }
}
