package com.dalvefen.framework.mdi;

/**
 * Pairs a document class with a view class and creates the document, the view and the child
 * window.
 */
public interface DocumentTemplate {

	public String getName();

	public String getDocumentName();

	public Class<? extends Document> getDocumentClass();

	public Class<? extends View> getViewClass();
	
	public Document createDocument();

	public View createView(Document document);

	public MDIChildWindow createWindow(View view, MDIMainFrame parent);

}
