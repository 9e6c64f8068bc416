/*
 * Draws a vertical column of 27 index labels, "#" then A to Z, and reports which label the finger
 * is over. onDraw works out the row height from the measured height on its first pass, then draws
 * each label centred in its own row, with the selected one enlarged. onTouchEvent maps the touch y
 * to a row, records it in selectedIndex, and calls the listener only when the row changes. Lifting
 * the finger clears the selection. With no listener set, the selection still moves but nobody is
 * told.
 */
package ultra.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import ultra.colorful.phone.themes.ringtone.R;

public class LetterSideBar extends View {
   public OnIndexChangedListener indexChangedListener;
   public String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
   public int itemHeight;
   public Paint paint;
   /**
    * Stays -1 while nothing is selected, so no row index matches it.
    */
   public int selectedIndex = -1;
   public Rect textBounds;
   public int viewWidth;

   public LetterSideBar(Context context) {
      super(context);
      this.initPaint();
   }

   public final void initPaint() {
      Paint newPaint = new Paint();
      this.paint = newPaint;
      newPaint.setTextSize(30.0F);
      this.paint.setColor(Color.parseColor("#ffffff"));
      this.paint.setAntiAlias(true);
      this.textBounds = new Rect();
   }

   public final boolean isSelected(int index) {
      boolean selected;
      if (this.selectedIndex == index) {
         selected = true;
      } else {
         selected = false;
      }

      return selected;
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The row height is cached once. For example, a height of 540 split over 27 labels gives 20
      // px per row. A view shorter than 27 px keeps 0 here and is recomputed on every draw.
      if (this.itemHeight == 0) {
         this.itemHeight = this.getMeasuredHeight() / this.letters.length;
      }

      if (this.viewWidth == 0) {
         this.viewWidth = this.getMeasuredWidth();
      }

      if (this.textBounds == null) {
         return;
      }

      int n;
      for(int i = 0; i < this.letters.length; i = n) {
         Paint textPaint;
         String letter;
         float size;
         // The selected label is drawn at size 60 and the others at 30. The colour is reset from
         // resource h5 on every pass, replacing the white set in initPaint.
         if (i == this.selectedIndex) {
            textPaint = this.paint;
            size = 60.0F;
         } else {
            textPaint = this.paint;
            size = 30.0F;
         }

         textPaint.setTextSize(size);
         this.paint.setColor(this.getResources().getColor(R.color.h5));
         textPaint = this.paint;
         String[] allLetters = this.letters;
         letter = allLetters[i];
         n = allLetters[i].length();
         textPaint.getTextBounds(letter, 0, n, this.textBounds);
         float x = this.viewWidth / 2 - this.paint.measureText(this.letters[i]) / 2.0F;
         // The baseline sits half a row plus half the glyph height below the row top. With a row
         // of 20 and text 22 high, label 2 lands at 10 + 11 + 40 = 61.
         float y = this.itemHeight / 2 + this.textBounds.height() / 2 + this.itemHeight * i;
         canvas.drawText(this.letters[i], x, y, this.paint);
         n = i + 1;
      }

   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      float y = event.getY();
      int action = event.getAction();
      // Down and move fall through to selection, up clears it, anything else only redraws.
      if (action != MotionEvent.ACTION_DOWN) {
         if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
               this.invalidate();
               return true;
            }
         } else {
            // Lifting the finger resets the selection and reports it through onIndexCleared.
            this.selectedIndex = -1;
            OnIndexChangedListener listener = this.indexChangedListener;
            if (listener != null) {
               listener.onIndexCleared();
            }

            this.invalidate();
            return true;
         }
      }

      // The row is y divided by itemHeight, truncated, so y = 65 with 20 px rows gives row 3, "C".
      // Before the first draw, itemHeight is 0: the quotient is then infinite or NaN, the range
      // test fails and nothing is selected.
      if (!this.isSelected((int)(y / (float)this.itemHeight)) && y >= 0.0F && y / (float)this.itemHeight < this.letters.length) {
         String letter = this.letters[(int)(y / (float)this.itemHeight)];
         this.selectedIndex = (int)(y / (float)this.itemHeight);
         if (this.indexChangedListener != null) {
            this.indexChangedListener.onIndexChanged(letter);
         }
      }

      this.invalidate();
      return true;
   }

   public void setIndexChangedListener(OnIndexChangedListener listener) {
      this.indexChangedListener = listener;
   }

   public interface OnIndexChangedListener {
      void onIndexChanged(String letter);

      void onIndexCleared();
   }
}
