package com.dalvefen.framework.mdi;

import com.dalvefen.framework.ui.Frame;

/**
 * Interface for a generic window object in an MDI application architecture,
 * like a JInternalFrame This interface provides basic accessor functions to a
 * Document that a Window is related to, and View that the Window holds. In
 * addition, interface provides basic user-interaction functions to a Window,
 * like toFront() and close().
 * 
 */
public interface Window extends Frame
{
    /** Make window active and in front */
    public void toFront();

    /** Enables or disables the window */
    public void setEnabled(boolean active);
    
    /** Closes window, with notification to document owner. */
    @Override
    public boolean close();

    /** Returns the Document this Window is associated with. */
    public Document getDocument();

    /** Returns the View this Window is "holding" */
    public View getView();
}
