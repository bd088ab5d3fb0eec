/*
 * A drag-source listener whose drop-end handler returns without doing anything.
 */
package dragdrop;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

public class ToolDragSourceListener extends DragSourceAdapter
   {
      public void dragDropEnd(DragSourceDropEvent e)
      {
         return;
      }//end dragDropEnd
   }// end-wrapper-class
