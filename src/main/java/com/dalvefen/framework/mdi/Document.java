package com.dalvefen.framework.mdi;

import com.scigress.CACheFileType;
import com.scigress.DocumentType;
import com.scigress.ImportLog;
import com.scigress.install.SCIGRESSLicense;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Document
 * 
 * The core class for working with documents in the Common Platform.
 * 
 */

public class Document implements Transferable {

    // An array list of views
    private ArrayList<View> m_View = new ArrayList<>();

    // document name
    private String m_Name;

    // modified flag
    private boolean m_Modified;
    
    /**
     * In demo mode both save checks return false whatever these flags hold.
     */
    private boolean m_canBeSaved = true;
	//Some documents cannot be "saved" but may still be saved under a different name
    private boolean m_canBeSavedWithDifferentName = true;

    // document file path
    private File m_Filepath;

    // Data flavor
    public static final DataFlavor INFO_FLAVOR = new DataFlavor(Document.class, "DocumentTransferable");
    /**
     * Only INFO_FLAVOR is offered, and the transfer data is this document itself.
     */
    static DataFlavor[] m_Flavors = {INFO_FLAVOR};

    public boolean canBeSaved() {
    	return m_canBeSaved && !SCIGRESSLicense.isDemoMode();
    }

    public void setCanBeSaved(boolean canBeSaved) {
    	m_canBeSaved = canBeSaved;
    }

    public boolean canBeSavedWithDifferentName() {
    	return m_canBeSavedWithDifferentName && !SCIGRESSLicense.isDemoMode();
    }

    public void setCanBeSavedWithDifferentName(boolean canBeSavedWithDifferentName) {
    	m_canBeSavedWithDifferentName = canBeSavedWithDifferentName;
    }

    /**
     * isModified
     * 
     * @return
     */
    public boolean isModified() {
    	return m_Modified;
    }

    /**
     * setModified
     * 
     * @param modified
     */
    public void setModified(boolean modified) {
    	m_Modified = modified;
    }

    /**
     * createNew.
     * This method can be overridden to define the behavior for creating a new document.
     *
     * @return boolean false by default
     */
    public boolean createNew() {
    	return false;
    }

    /**
     * open
     * 
     * @param filepath
     * @param log
     * @return
     * @throws Exception
     */
    public boolean open(Component progressParent, String filepath, CACheFileType selectedFileType, ImportLog log) throws Exception {
        m_Filepath = new File(filepath);
    	// A non-writable file clears m_canBeSaved. Because of &=, it is never set back to true,
    	// even by a later open on this instance. The base open only records the path and reports
    	// false.
    	m_canBeSaved &= m_Filepath.canWrite();
    	return false;
    }

    public String getOpenMessage(boolean shouldReset) {
    	return null;
    }

    /**
     * get filepath
     * 
     * @return
     */
    public File getFilePath() {
        return m_Filepath;
    }

    /**
     * setFilePath
     * 
     * @param path
     */
    public void setFilePath(File path) {
        m_Filepath = path;
    }

    /**
     * save
     * 
     * @return
     * @throws IOException
     */
    public boolean save() throws IOException {
      return false;
    }

    /**
     * saveAs
     * @param export 
     * 				if true, export to a new file
     * 
     * @return
     * @throws IOException
     */
    public File saveAs(boolean export) throws IOException {
      return null;
    }

    /**
     * saveAs
     * 
     * @param fileName
     * @return
     * @throws IOException
     */
    public boolean saveAs(File fileName, CACheFileType selectedType, boolean export) throws IOException {
      return false;
    }

    /**
     * onClose
     */
    public void onClose() {
    	/* no implementation for base class */
    }

    public String getName() {
        return m_Name;
    }

    public void setName(String name) {
        m_Name = name;
    }

    /**
     * return the view at the given index
     * 
     * @param index
     * @return
     */
    public View getView(int index) {
        return m_View.get(index);
    }

    /**
     * Multi-document views are left out unless includingMultiDoc is true. A new array is returned,
     * so callers may remove views while walking it.
     */
    public View[] getViews(boolean includingMultiDoc) {
    	ArrayList<View> selected = new ArrayList<>();
    	for (View view : m_View) {
    		if (!view.isMultiDocumentView() || includingMultiDoc) {
    			selected.add(view);
    		}
    	}
    	return selected.toArray(new View[selected.size()]);
    }

    /**
     * Iterate through views
     * 
     * @return
     */
    public Iterable<View> getViewIterator() {
    	// This returns the live list. Adding or removing views while iterating fails with
    	// ConcurrentModificationException.
    	return m_View;
    }

    /**
     * getViewCount
     * 
     * @return
     */
    public int getViewCount(boolean includingMultiDoc) {
      int count = 0;
      for (View view : m_View) {
    	  if (!view.isMultiDocumentView() || includingMultiDoc ) {
    		  ++count;
    	  }
      }
      return count;
    }

    /**
     * addView
     * 
     * @param view
     */
    public void addView(View view) {
        // Each view is kept at most once, compared with equals.
        if (!m_View.contains(view)) {
            m_View.add(view);
        }
    }

    /**
     * removeView
     * 
     * @param view
     */
    public void removeView(View view) {
        m_View.remove(view);
    }

    /**
     * updateAllViews
     * 
     * Iterate through views and call update()
     */
    public void updateAllViews() {
        // A RuntimeException from one view is swallowed so the remaining views still update.
        for (View view : getViewIterator()) {
			try {
				view.update();
			} catch (RuntimeException e) {
				/* ignore failures of single views */
			}
        }
    }

    /**
     * repaintAllViews
     * 
     * Iterate through views and call repaint()
     */
    public void repaintAllViews() {
        for (View view : getViewIterator()) {
			try {
				view.repaint();
			} catch (RuntimeException e) {
				/* ignore failures of single views */
			}
        }
    }

    /**
     * Several views can share one window. The set counts each window once and skips views without
     * a window.
     */
    public int getNumberOfWindowsOpenOnDocument(boolean includingMultiDoc) {
    	HashSet<Window> windows = new HashSet<>();
    	for (View view : m_View) {
    		if ( (!view.isMultiDocumentView() || includingMultiDoc) && view.getWindow() != null) {
    			windows.add(view.getWindow());
    		}
    	}
    	return windows.size();
    }

    /**
     * getTransferDataFlavors
     * 
     * @return
     */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return m_Flavors;
	}

	/**
	 * isDataFlavorSupported
	 */
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(INFO_FLAVOR);
	}

    /**
     * getTransferData
     * 
     * @param flavor
     * @return
     * @throws UnsupportedFlavorException
     */
	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		if (flavor.equals(INFO_FLAVOR)) {
			return this;
		}
		throw new UnsupportedFlavorException(flavor);
	}

	/**
	 * This is null unless a subclass supplies a type.
	 */
	public DocumentType getDocumentType() {
		return null;
	}

}
