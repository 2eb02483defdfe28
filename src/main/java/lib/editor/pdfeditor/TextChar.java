/*
 * A glyph rectangle together with its character. resetData empties it to -1 bounds and '\0', a
 * state that isInvalid reports as invalid.
 */
package lib.editor.pdfeditor;

import android.graphics.RectF;

import java.io.Serializable;

public class TextChar extends RectF implements Serializable{
    public boolean isInvalid;
    public char c;

    public TextChar(float left, float top, float right, float bottom, char c) {
        super(left, top, right, bottom);
        this.c = c;
    }



    public boolean isInvalid(){
        // Zero width at x = 0 or zero height at y = 0 counts as invalid. For example, (0,5,0,9) is
        // invalid.
        if((left==right && left == 0) || (top == bottom && top == 0)){
            return true;
        }
        // After resetData all bounds are -1 and c is '\0', so this returns true. With -1 bounds
        // and any other character, the glyph counts as valid.
        boolean rid = left==-1 && right==-1 && top==-1 && bottom==-1;
        return rid && c=='\0';
    }

    public void resetData(){
        left = -1;
        right = -1;
        top = -1;
        bottom = -1;
        c = '\0';
    }

    @Override
    public String toString() {
        return "TextChar{" +
                "c=" + c +
                ", isInvalid=" + isInvalid +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
