package com.dalvefen.framework.mdi;

import com.dalvefen.framework.ResourceManager;
import com.scigress.Util;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * MDIChildWindow.java
 * 
 * Internal frame of the MDI main frame that holds a view.
 * 
 */

public class MDIChildWindow extends JInternalFrame implements Window,VetoableChangeListener {
	private static final long serialVersionUID = 1L;
	private static Logger m_log = LogManager.getLogger(MDIChildWindow.class);

	protected MDIMainFrame m_Parent = null;

	protected View m_View = null;

	/**
	 * getPreferredDimension uses this default size of 680 x 580.
	 */
	private static int m_defaultWidth = 680;
	private static int m_defaultHeight = 580;

    public static final String IS_CANCELLED_PROPERTY = "CANCELLED";
	
	/**
	 * Constructor
	 */
	public MDIChildWindow(View view, MDIMainFrame parent) {
		super();

		setMaximizable(true);
		setIconifiable(true);
		setClosable(true);
		setResizable(true);

		// The window starts hidden, and callers decide when to show it.
		setVisible(false);

		m_Parent = parent;

		m_View = view;
		if (m_View != null) {
			// The view is linked back to this window and initialized once. With a null view,
			// getDocument returns null.
			m_View.setWindow(this);
			m_View.initialize();
		}

		// The window listens to its own vetoable changes, so it can veto a close when changes are
		// unsaved.
		addVetoableChangeListener(this);

		if (Util.isMacOSXPlatform()) {
			putClientProperty("JInternalFrame.frameType", "normal");
		}
		
	}

	@Override
	public void toFront() {
		super.toFront();
	}

	/**
	 * setEnabled
	 * 
	 * The call is ignored.
	 * 
	 * @param enabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
	}

	public void setTitle(String title) {
		super.setTitle(title);
	}

	public String getTitle() {
		return super.getTitle();
	}

    public boolean close() {
   		if ( m_View != null ) {
   			// The view's documents are copied first so the loop does not walk the view's own
   			// collection while detaching from it. The method only detaches the view and always
   			// returns true.
   			ArrayList<Document> documents = new ArrayList<>();
   			for ( Document doc : m_View.getDocuments() ) {
   				documents.add(doc);
   			}
   			for ( Document doc : documents ) {
   				doc.removeView(m_View);
   			}
    	}
    	return true;
    }

	/**
	 * Returns the document of the view in this window.
	 */
	@Override
	public Document getDocument() {
		if (m_View == null) {
			return null;
		}
		return m_View.getDocument();
	}

	@Override
	public View getView() {
		return m_View;
	}

	public MDIMainFrame getParentWindow() {
		return m_Parent;
	}

	public void updateMainFrame(MDIMainFrame parentFrame, boolean activated) {
	}

	public void onActivated(boolean activated) {
	}

	public void onCreate() {
	}
	
    /**
     * vetoableChange
     * 
     * @param pce
     * @throws PropertyVetoException
     */
	@Override
    public void vetoableChange(PropertyChangeEvent pce) throws PropertyVetoException {
    	if ( pce.getPropertyName().equals(IS_CLOSED_PROPERTY) ) {
    		boolean toBeClosed = (boolean) pce.getNewValue();
        	Document document = getDocument();
        	// A prompt appears only when the last single-document view of a modified document is
        	// closing. Every other close passes unchecked, including one for a document that is
        	// neither saveable nor save-as-able.
        	if ( toBeClosed && document != null &&
        			document.isModified() && document.getViewCount(false) == 1 && !getView().isMultiDocumentView() ) {
        		int	choice = JOptionPane.CANCEL_OPTION;
        		// If the document is read-only but may be saved under a new name, a copy is
        		// offered. A null saveAs result or an IOException vetoes the close.
        		if ( !document.canBeSaved() && document.canBeSavedWithDifferentName() ) {
        			choice = JOptionPane.showConfirmDialog(
        					this,
      						"The file " + document.getName() + " cannot be modified.\nDo you want to save a copy?"
      				);
        			if ( choice == JOptionPane.YES_OPTION ) {
        				try {
							boolean saved = (document.saveAs(false) != null);
							if ( !saved ) throw new PropertyVetoException(IS_CANCELLED_PROPERTY, null);
	        		} catch (IOException e1) {
								e1.printStackTrace();
								throw new PropertyVetoException(IS_CANCELLED_PROPERTY, null);
	        		}
        			} else if ( choice == JOptionPane.NO_OPTION ) {
        				document.setModified(false);
        				// Choosing No discards the changes and detaches the view before the frame
        				// closes.
        				close();
        			} else if ( choice == JOptionPane.CANCEL_OPTION || choice == JOptionPane.CLOSED_OPTION ) {
        				// Cancel or dismissing the dialog vetoes the change, so the frame stays
        				// open.
        				throw new PropertyVetoException(IS_CANCELLED_PROPERTY, null);
        			}
        		} else if ( document.canBeSaved() ) {
        			choice = JOptionPane.showConfirmDialog(
        					this,
      						String.format(ResourceManager.getResource("SAVE_CHANGES_TO"), document.getName())
      				);
        			if ( choice == JOptionPane.YES_OPTION ) {
        				try {
							// A false save or an IOException vetoes the close, as in closeDocument.
							if ( !document.save() ) throw new PropertyVetoException(IS_CANCELLED_PROPERTY, null);
	        		} catch (IOException e1) {
								e1.printStackTrace();
								throw new PropertyVetoException(IS_CANCELLED_PROPERTY, null);
	        		}
	              m_log.info("sample saved");
        			} else if ( choice == JOptionPane.NO_OPTION ) {
        				document.setModified(false);
        				close();
        			} else if ( choice == JOptionPane.CANCEL_OPTION || choice == JOptionPane.CLOSED_OPTION ) {
        				throw new PropertyVetoException(IS_CANCELLED_PROPERTY, null);
        			}
        		}
        	}
    	}
    }
    
    public Dimension getPreferredDimension() {
      return new Dimension(m_defaultWidth, m_defaultHeight);
    }
	
	public void deiconify() {
	  // The frame must sit inside a JDesktopPane, since getDesktopPane() is used directly.
	  getDesktopPane().getDesktopManager().deiconifyFrame(this);
	}
}
