package com.dalvefen.framework.mdi;

import com.dalvefen.framework.ResourceManager;
import com.dalvefen.framework.ui.Application;
import com.dalvefen.framework.ui.ApplicationFrame;
import com.dalvefen.framework.ui.DockableFrameEx;
import com.dalvefen.framework.ui.JStatusBar;
import com.dalvefen.framework.ui.MDIWindowManager;
import com.dalvefen.framework.ui.Menubar;
import com.dalvefen.framework.ui.ProgressStatus;
import com.dalvefen.framework.ui.WindowManager;
import com.dalvefen.plugin.PluginManager;
import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameDropListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class represents the main MDI (Multiple-Document-Interface) main frame
 * window of the application. By default, it has support for menus by creating
 * a Menubar for the main menu bar and a CommandBar for the standard toolbar,
 * both added as dockable bars. There is an instance of JStatusBar for a status
 * bar, added to the south of the content pane. The MDI desktop of the window
 * manager is placed in the center of the docking workspace.
 * 
 */
public class MDIMainFrame extends DefaultDockableBarDockableHolder implements ApplicationFrame, PropertyChangeListener, DockableFrameDropListener
{
    private static final long serialVersionUID = 1L;
    private static Logger m_log = LogManager.getLogger( MDIMainFrame.class );
    // menu bar
    protected Menubar m_mainMenuBar = null;

    // status bar
    protected JStatusBar m_statusBar = null;

    // window manager
    protected MDIWindowManager m_WindowManager = null;
    /**
     * One handler serves every child window. It carries the last deactivated window and the single
     * watched frame across all of them.
     */
    private InternalFrameEventHandler m_frameListener = new InternalFrameEventHandler();
    // toolbars
    protected static String STANDARD_TB = new String( "Standard" );

    // status messages
    public static final String STATUSBAR_MESSAGE_ITEM = "Message";
    /**
     * Null until initialize() runs.
     */
    protected MouseListener m_mouseOverHandler;
    private JMenuBar m_mainToolbar;

    public MDIMainFrame(String title) throws HeadlessException
    {
        super( title );
    }

    public MDIMainFrame() throws HeadlessException
    {
        super( "" );
    }

    /**
     * Initialize this form.
     * 
     * @param pm
     *            ProgressMonitor used to show the progress of initialization.
     */
    @Override
    public boolean initialize( ProgressStatus pm )
    {
        // enable heavyweight component support in the docking manager
        getDockingManager().setHeavyweightComponentEnabled( true );
        // create the mouse over handler for observing status line messages
        m_mouseOverHandler = new MouseOverActionHandler();

        // set popups to heavyweight in awt component compatibility mode
        JPopupMenu.setDefaultLightWeightPopupEnabled( false );
        // create the default menu toolbars
        this.getDockableBarManager().setHidable( true );
        // Must run before the first getWindowManager() call, because that call passes the main
        // menu bar to setWindowMenu, which dereferences it.
        createMainMenubar();
        createMainToolbar();
        // create status bar
        createStatusbar();
        // The title-bar close button does nothing on its own; shutdown has to be driven by other
        // code.
        setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
        // Registers this frame so that isDockingAllowed is consulted whenever a dockable frame is
        // dragged.
        getDockingManager().addDockableFrameDropListener( this );
        return true;
    }

    /** Returns the Main MenuBar of the MDI application. **/
    @Override
    public JMenuBar getMainMenuBar()
    {
        return m_mainMenuBar;
    }

    /**
     * Returns the Main toolbar of the MDI application.
     */
    @Override
    public JMenuBar getMainToolBar()
    {
        // Only addToolbar sets this, and only for a bar named STANDARD_TB. It is null until then.
        return m_mainToolbar;
     }
   
    @Override
    public JMenuBar getToolbar(String toolbar)
    {
        // The name must not be null. The standard bar is answered from the cached field, not from
        // the dockable bar manager.
        if (toolbar.equals(STANDARD_TB)) {
            return m_mainToolbar;
        }
        return getDockableBarManager().getDockableBar( toolbar );
    }

    /**
     * Adds the specified toolbar be displayed by the toolbar manager.
     * 
     * @param toolbar
     *            The toolbar object to be added.
     */
    @Override
    public void addToolbar( JMenuBar toolbar )
    {
        // The bar needs a non-null name and must be a DockableBar, or the cast below throws. A bar
        // named STANDARD_TB replaces the cached main toolbar.
        if(toolbar.getName().equals(STANDARD_TB)) {
            m_mainToolbar = toolbar;
        }
        getDockableBarManager().addDockableBar( (DockableBar)toolbar );
    }

    @Override
    public void removeToolbar(String toolbar) {
        // Removes the bar from the dockable bar manager only; m_mainToolbar keeps its reference.
        getDockableBarManager().removeDockableBar( toolbar);
    }

    @Override
    public void removeToolbar(JMenuBar toolbar) {
       removeToolbar(toolbar.getName());
    }

    /**
     * @param toolbar The toolbar to set visibility on
     *  @param show the new visibility
     * */
    public void showToolbar(JMenuBar toolbar,boolean show) {
         // A bar whose name is null is silently ignored by the overload below.
         showToolbar(toolbar.getName(), show);}

    /**
     * @param toolbar the name of toolbar to set visibility on - null allowed
     *  @param show the new visibility
     * */
    public void showToolbar(String toolbar, boolean show) 
    {
        // A null name is a no-op rather than an error.
        if (toolbar == null) {
            return;
        }

        DockableBarManager dockableBarManager = getDockableBarManager();
        if (show) {
            dockableBarManager.showDockableBar( toolbar);
        } else 
            dockableBarManager.hideDockableBar( toolbar );
    }

    public boolean isToolbarVisible(JMenuBar toolbar)
    {
        return isToolbarVisible(toolbar.getName());
    }
    /**
     * Returns the visibility status for the toolbar with the specified name.
     * 
     * @param toolbar
     *            the name of the toolbar whose visibility status is returned.
     * @return {@code true} if the given toolbar is shown and {@code false}
     *         otherwise.
     */
    public boolean isToolbarVisible( String toolbar )
    {
        DockableBarManager dockableBarManager = getDockableBarManager();
        // Returns false when there is no manager, when no bar has that name, or when the bar is
        // hidden.
        if (dockableBarManager != null)
        {
            DockableBar dockableBar = dockableBarManager.getDockableBar( toolbar );
            return (dockableBar!=null && !dockableBar.isHidden());
        }
        return false;
    }

    /** Returns the default status bar of the MDI application. */
    @Override
    public JStatusBar getStatusBar()
    {
        return m_statusBar;
    }

    /** Returns a reference to all the child windows **/
    public MDIChildWindow[] getAllChildWindows()
    {
        MDIWindowManager windowManager = (MDIWindowManager)getWindowManager();
        return windowManager.getAllWindows();
    }

    /**
     * Returns the MDIChildWindow with the given title, if it exists. Otherwise,
     * it returns null. A trailing dirty flag ("*") in the window title is
     * ignored.
     * 
     * @param title
     *            The window title to find in workspace
     * 
     * @return MDIChildWindow with the given title, null otherwise.
     */
    public MDIChildWindow findWindow(String title)
    {
        // Returns the first match. The comparison is exact and case-sensitive, and title must not
        // be null. Only one trailing "*" is stripped, so "Report1*" matches "Report1".
        MDIChildWindow[] windows = getAllChildWindows();
        for( int i=0 ; i<windows.length ; i++)
        {
            String windowTitle = windows[i].getTitle();
            if( windowTitle.endsWith("*"))
                //Ignore dirty flags
                windowTitle = windowTitle.substring(0, windowTitle.length()-1);
            if( windowTitle.compareTo(title) == 0 )
            {
                return windows[i];
            }
        }
        return null;
    }

    /**
     * Every menu whose text matches the MENU_WINDOW resource is handed to the window manager, so
     * the last match wins. If nothing matches, the manager keeps whatever window menu it had.
     */
    protected void setWindowMenu( JMenuBar menuBar )
    {
        String menuName = ResourceManager.getResource( "MENU_WINDOW" );
        for( int i=0 ; i<menuBar.getMenuCount() ; i++ )
        {
            JMenu menu = menuBar.getMenu(i);
            // Matching ignores case. A null resource value matches nothing.
            if( menu.getText().equalsIgnoreCase( menuName ))
            {
                m_WindowManager.setWindowMenu( menu );
            }
        }
    }

    /** 
     * Returns the window manager of the MDI application.
     */
    @Override
    public WindowManager getWindowManager()
    {
        // Created lazily on the first call. From then on the field is non-null, which the
        // maximize, restore and activation handlers depend on.
        if(m_WindowManager == null)
        {
            m_WindowManager = new MDIWindowManager();
            if( m_WindowManager != null )
            {
               m_WindowManager.initialize();
               // add the desktop to the center of this frame
               getDockingManager().getWorkspace().setLayout(new BorderLayout());
               getDockingManager().getWorkspace().add( m_WindowManager.getDesktopComponent(), BorderLayout.CENTER );
            }
            // Runs only on first creation; later menu rebuilds reattach the Window menu through
            // updateFrame and updateMenuBar.
            setWindowMenu( getMainMenuBar() );
        }
        return m_WindowManager;
    }

    /**
     * Displays the given message in the MDI application's status bar.
     * 
     * @param message
     *            The message to display in the application status bar.
     */
    @Override
    public void setStatusMessage( String message )
    {
        // A no-op until createStatusbar has run.
        if( getStatusBar() != null )
            getStatusBar().setStatusMessage( message );
    }

    /**
     * Adds a new MDI child window to the MDI frame. If the 'visible' parameter
     * is TRUE, the new window is given the focus/activated. Subclasses can
     * override this function to provide the appropriate MDI child 'position'
     * that makes the most aesthetic sense for the MDI view(s) they create.
     * 
     * @param childWindow
     *            The new MDIChildWindow instance to add as a MDI view in the MDI
     *            frame
     * @param isVisible
     *            Pass TRUE if this window is to be visible. FALSE, otherwise.
     */
    public void addChildWindow( MDIChildWindow childWindow, boolean isVisible)
    {
        // add a internal frame event listener, so we can control window interactions
        childWindow.addInternalFrameListener(m_frameListener);
        // Only the "maximum" property is observed, so propertyChange always receives Boolean
        // values. removeChildWindow must remove the same listener pair.
        childWindow.addPropertyChangeListener( JInternalFrame.IS_MAXIMUM_PROPERTY, this );
        
        MDIWindowManager windowManager = (MDIWindowManager)getWindowManager();
        windowManager.addWindow( childWindow, isVisible);

        // Visibility is applied after the manager has the window, so activation events already
        // find it registered.
        childWindow.setVisible( isVisible );
        childWindow.toFront();
        if( isVisible )
        {
            try {
                childWindow.setSelected( true );
            } catch (PropertyVetoException e) {
                e.printStackTrace();
            }
        }

        // Runs after adding, so the window count seen by updateFrame includes the new window.
        updateFrame();
    }

    /**
     * Listeners are removed before the manager drops the window, so this frame receives no more
     * events for it. updateFrame then sees the reduced count.
     */
    public void removeChildWindow( MDIChildWindow childWindow )
    {
        //remove the internal frame listener to clean up memory leak. 
        childWindow.removeInternalFrameListener(m_frameListener);
        childWindow.removePropertyChangeListener( JInternalFrame.IS_MAXIMUM_PROPERTY, this );

        MDIWindowManager windowManager = (MDIWindowManager)getWindowManager();
        windowManager.removeWindow( childWindow );

        updateFrame();            
    }

    /** 
     * Returns the currently "Active" MDI child child window.
     * 
     * @return The currently active MDI child window. Returns null, if there is
     *         no active MDI window.
     */
    public MDIChildWindow getActiveChildWindow()
    {
        MDIWindowManager windowManager = (MDIWindowManager)getWindowManager();
        return windowManager.getActiveWindow();
    }

    /**
     * This function is called whenever a new MDI child window is activated. The
     * implementation of this function rebuilds the main menu bar for the
     * currently activated MDIChildWindow and hides the toolbars if the class of
     * the activated window differs from the previously deactivated one.
     * Subclasses can extend this function the implement its specific needs.
     * 
     * <p>
     * <b>Note: </b>Subclasses should call overridden function first, before
     * setting its specific implementation of the function. This is done to
     * ensure that this (parent-class) functionality is fully executed before
     * child-class can overload base-class functionality.
     * </p>
     * 
     * @param childWindow
     *            The MDI child window that was activated and needs to be made
     *            "current".
     * @param deActivated
     *            The MDI child window that was deactivated before, or null.
     */
    protected void onActivateChildWindow( MDIChildWindow childWindow, MDIChildWindow deActivated )
    {
        // Toolbars are hidden when there is no previous window, such as the first activation or
        // the one after a close, or when the two windows differ in class. Switching between two
        // windows of the same class keeps the toolbars as they are.
        boolean updateToolbars = deActivated == null;
        
        if (deActivated!=null)
            updateToolbars = childWindow.getClass() != deActivated.getClass();
        
        updateMenuBar(childWindow);
        // Toolbars need updating
        if (updateToolbars) {
			// This hides every toolbar, all dockable bars but the main menu bar, and it runs after
			// updateMenuBar. Any toolbar shown from updateMainFrame is hidden again here;
			// onActivated below runs after the hiding.
			Collection<?> toolbars = getDockableBarManager().getAllDockableBars();
			for (Iterator<?> it = toolbars.iterator(); it.hasNext();) {
				// Every registered dockable bar must be a CommandBar, or this cast throws.
				CommandBar toolbar = (CommandBar) it.next();
				if (toolbar != getMainMenuBar())
					showToolbar(toolbar.getName(), false);
			}
		}
        // Undoes the disabling done in onDeactivateChildWindow.
        childWindow.setEnabled(true);
        childWindow.onActivated(true);
        updateFrame();
        this.repaint();
        
    }

    /**
     * @param childWindow the window to updateMenubar for
     */
    public void updateMenuBar(MDIChildWindow childWindow)
    {
        // The main menu bar must already exist and be a Menubar.
        Menubar menuBar = (Menubar)getMainMenuBar();
        //Remove plugins
        menuBar.removeAll();
        //Reload and add embedded menus
        childWindow.updateMainFrame(this, true);
        // Order matters: the bar is cleared, the child adds its menus, the Window menu found in
        // the rebuilt bar is reattached, and plugin menus are appended last. Plugin menus added
        // before removeAll would be lost.
        setWindowMenu( menuBar);
        //Add plugins
        PluginManager.getInstance().addMenuExtensions(Application.getInstance());
        menuBar.validate();
    }

    /**
     * This function is called whenever a MDI child window is deactivated. It is
     * called before onActivateChildWindow() is called.
     * 
     * @param childWindow
     *            The MDI child window that was deactivated and needs its view to
     *            be made 'inactive'.
     */
    protected void onDeactivateChildWindow( MDIChildWindow childWindow )
    {
        childWindow.setEnabled(false);
        childWindow.onActivated(false);
        updateFrame();
    }

    /**
     * This function is called whenever an MDI child window is closed. It is
     * called after onDeactivateChildWindow() is called.
     * 
     * <p>
     * <b>Note: </b>
     * The default implementation of this function closes the documents of the
     * closing MDI child window that have no views left.
     * </p>
     * 
     * @param childWindow
     *            The MDI child window that was closed. The MDIChildWindow is
     *            still in tact.
     */
    protected void onCloseChildWindow( MDIChildWindow childWindow )
    {
        // The application instance must be an MDIApplication, or the cast throws.
        MDIApplication application = (MDIApplication)Application.getInstance();
        // notifications
        childWindow.close();

        // Last sub window for the document?
        View view = childWindow.getView();
        // For each document of the closing view: if exactly one view remains, that view's window
        // is retitled with a dirty flag when modified, e.g. "Report1" becomes "Report1*". If no
        // view remains, the document is closed.
        for( Document document : view.getDocuments())
        {
            if (document.getViewCount(false)==1)
            {
                // The remaining view must have a window attached.
                document.getView(0).getWindow().setTitle(getTitleWithDirtyFlag(document));
            }
            if (document.getViewCount(false)==0)
            {
               application.closeDocument(document);
            }           
        }
    }

    /**
     * The document's name, with the dirty flag ("*") when it is modified.
     */
    private static String getTitleWithDirtyFlag( Document document )
    {
        String title = document.getName();
        // Avoids doubling the flag when the name already ends in "*".
        if (document.isModified() && !title.endsWith("*"))
            title += "*";
        return title;
    }

    /**
     * This function is called right after childWindow is opened.
     * 
     * @param childWindow
     *            The MDI child window that was opened. It has been completely
     *            instantiated and placed in the MDI environment prior this
     *            function is called.
     */
    protected void onChildWindowOpened( MDIChildWindow childWindow )
    {
    }

    /**
     * This function is called when the MDI child window is closing.
     * 
     * @param childWindow
     *            The MDI child window that was closing. The child window is
     *            still "activated" when this function is called.
     */
    protected void onChildWindowClosing( MDIChildWindow childWindow )
    {
    }

    /**
     * This function is called when the MDI child window is "iconified".
     * 
     * @param childWindow
     *            The MDI child window that was "iconified".
     */
    protected void onChildWindowIconified( MDIChildWindow childWindow )
    {
    }

    /**
     * This function is called when the MDI child window is "deconified".
     * 
     * @param childWindow
     *            The MDI child window that was "deconified" or restored from
     *            the iconified state.
     */
    protected void onChildWindowDeconified( MDIChildWindow childWindow )
    {
    }

    /**
     * This function is called whenever the MDIChildWindow is maximized.
     * 
     * @param childWindow
     *            The MDI child window that was maximized.
     */
    protected void onChildWindowMaximized( MDIChildWindow childWindow )
    {
        // Bringing the window to the front and selecting it after maximizing keeps the maximized
        // window active. A veto is only printed, so the window may stay maximized without being
        // selected.
        m_WindowManager.maximizeWindow(childWindow);
        childWindow.toFront();
        try {
            childWindow.setSelected(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    /**
     * This function is called whenever the MDIChildWindow is restored from being
     * maximized to its previous size.
     * 
     * @param childWindow
     *            The MDIChildWindow that was restored from being maximized.
     */
    protected void onChildWindowRestored( MDIChildWindow childWindow )
    {
        // Same sequence as for maximizing. A veto leaves the window restored but possibly
        // unselected.
        m_WindowManager.restoreWindow(childWindow);
        childWindow.toFront();
        try {
            childWindow.setSelected(true);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    /** 
     * Closes and removes the specified MDI child window.
     * @param childWindow The MDIChildWindow to close and remove 
     * 
     */
    public void closeWindow( MDIChildWindow childWindow )
    {
        // The window is closed, then removed from the desktop, and only then are views counted.
        // Only the main document is handled here.
        MDIApplication application = (MDIApplication)Application.getInstance();

		// notifications
        childWindow.close();
        // remove the child window from the MDI desktop manager
        removeChildWindow( childWindow );
		// getDocument() must not be null.
		if (childWindow.getDocument().getViewCount(false)==1)
		    childWindow.getDocument().getView(0).getWindow().setTitle(getTitleWithDirtyFlag(childWindow.getDocument()));

		if (childWindow.getDocument().getViewCount(false)==0)
		{
		   application.closeDocument(childWindow.getDocument());
		}
    }
    
    /**
     * Updates the display of the main frame depending on whether child windows
     * are open, and refreshes the window menu.
     */
    @Override
    public void updateFrame()
    {
        // Reads the field, not the getter, so calling this before any window exists never creates
        // the window manager; it takes the zero-documents path instead.
        if( m_WindowManager != null && m_WindowManager.getWindowCount() > 0 )
        {
            updateForOneorMoreDocuments( getActiveChildWindow() );
        } else
        {
            // disable the menu-bar and tool-bars
            updateforZeroDocuments();

        }
        // The Window menu is reattached on every update. The main menu bar must exist by now.
        setWindowMenu( getMainMenuBar() );
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean close()
    {
         // Custom MDIMainFrame implementations may want to 
        //vetoing close request of the main frame.
        return false;
    }

    // method to override in specific subclass to enable menu's and tool-bar controls
    // when no document window is available in the MDI workspace
    protected void updateforZeroDocuments()
    {
    }

    //method to override in specific subclass to enable menu's and tool-bar controls
    // when one or more document windows are available
    protected void updateForOneorMoreDocuments( MDIChildWindow activeChildWindow )
    {
    }
    
    protected void createMainMenubar()
    {
        if( m_mainMenuBar == null )
        {
            m_mainMenuBar = new Menubar( this, "Main Menu" );
            if( m_mainMenuBar != null )
            {
                // dock at the north side
                m_mainMenuBar.setInitSide( 1 );
                m_mainMenuBar.setInitIndex( 0 );
                m_mainMenuBar.setInitSubindex( 0 );
                m_mainMenuBar.setPaintBackground(false);
                m_mainMenuBar.setStretch(true);
                m_mainMenuBar.setFloatable(true);
                m_mainMenuBar.setEnabled(false);
                // add this menubar as a dockable bar
                // this method call must occur after calling all "setInitXXX" calls
                this.getDockableBarManager().addDockableBar( m_mainMenuBar );
            }
        }
    }

    protected void createMainToolbar()
    {
        // The guard reads m_mainToolbar, which addToolbar sets for the Standard bar.
        if( getMainToolBar() == null )
        {
            CommandBar toolBar = new CommandBar( STANDARD_TB );
            if( toolBar != null )
            {
                // dock at the north side, in docked mode
                toolBar.setInitSide( 1 );
                toolBar.setInitMode( 2 );
                // Index 1 places the toolbar after the menu bar, which uses index 0 on the same
                // side.
                toolBar.setInitIndex( 1 );
                toolBar.setEnabled(false);
                // add this toolbar as a dockable bar, which also makes it the main toolbar
                // this method call must occur after calling all "setInitXXX" calls
                addToolbar( toolBar );
            }
        }
    }

    protected void createStatusbar()
    {
        if( m_statusBar == null )
        {
            m_statusBar = new JStatusBar();
            if( m_statusBar !=  null )
            {
                // The status bar lives in the content pane, outside the docking workspace, so
                // docking does not move it.
                this.getContentPane().add( m_statusBar, BorderLayout.SOUTH );
            }
        }
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        // Only "maximum" events arrive here, so the cast holds. A null new value would throw when
        // unboxed.
        Boolean newState = (Boolean)evt.getNewValue();
        if( newState )
            onChildWindowMaximized((MDIChildWindow)evt.getSource());
        else
            onChildWindowRestored((MDIChildWindow)evt.getSource());
    }

    /**
     * A DockableFrameEx decides per docking mode; any other frame answers with its single dockable
     * flag.
     */
    public boolean isDockingAllowed(DockableFrame dockableFrame, Component dragInitiator, int dockingMode) {
        if (dockableFrame instanceof DockableFrameEx)
            return ((DockableFrameEx) dockableFrame).isDockable(dockingMode);
        
        return dockableFrame.isDockable();
    }

    /**
     * Shows the given message in a dialog once the given internal frame has
     * been closed.
     */
    public void notifyOnClosed( JInternalFrame intFrame, String message )
    {
        // Only one frame can be watched at a time; a second call replaces the first.
        m_frameListener.notifyOnClosed( intFrame, message );
    }

    /**
     * Swing delivers the deactivation of the old frame before the activation of the new one. That
     * is how deActivated carries the previous window into onActivateChildWindow.
     */
    private class InternalFrameEventHandler extends InternalFrameAdapter
    {
        private JInternalFrame deActivated = null;
        private JInternalFrame watchedFrame;
        private String watchedFrameMessage;
        
        public void notifyOnClosed( JInternalFrame intFrame, String message)
        {
            watchedFrame = intFrame;
            watchedFrameMessage = message;
        }
        @Override
        public void internalFrameOpened( InternalFrameEvent e )
        {
            JInternalFrame internalFrame = e.getInternalFrame();
            onChildWindowOpened( (MDIChildWindow) internalFrame );
        }

        @Override
        public void internalFrameClosing( InternalFrameEvent e )
        {
            JInternalFrame internalFrame = e.getInternalFrame();
            onChildWindowClosing( (MDIChildWindow) internalFrame );
        }

        @Override
        public void internalFrameActivated( InternalFrameEvent e )
        {
            JInternalFrame internalFrame = e.getInternalFrame();
            // show the child window to make sure it is visible
            m_WindowManager.makeWindowVisible( (MDIChildWindow) internalFrame );
            // Cleared after use, so an activation without a preceding deactivation is treated as
            // having no previous window.
            onActivateChildWindow( (MDIChildWindow) internalFrame, (MDIChildWindow) deActivated );
            deActivated = null;
        }

        @Override
        public void internalFrameDeactivated( InternalFrameEvent e )
        {
            JInternalFrame internalFrame = e.getInternalFrame();
            // Recorded before the callback, so it is already set when the next activation arrives.
            deActivated = internalFrame;
            onDeactivateChildWindow( (MDIChildWindow) internalFrame );
        }

        @Override
        public void internalFrameClosed( InternalFrameEvent e )
        {
            // A closed window is not a valid "previous" window, so the next activation hides the
            // toolbars.
            deActivated = null;
            JInternalFrame internalFrame = e.getInternalFrame();
            onCloseChildWindow( (MDIChildWindow) internalFrame );
            updateFrame();
            // The watch is dropped once the watched frame closes.
            if (internalFrame == watchedFrame)
            {
                JOptionPane optionPane = new JOptionPane(watchedFrameMessage,JOptionPane.INFORMATION_MESSAGE);
                JDialog dialog = optionPane.createDialog(Application.getInstance().getFrame(), ResourceManager.getResource( "GL_EXCEPTION_TITLE" ));
                // The dialog is non-modal, so the close handling finishes without waiting for the
                // user.
                dialog.setModal(false);
                dialog.setAlwaysOnTop(true);
                dialog.setVisible(true);
                watchedFrame = null;
            }
        }

        @Override
        public void internalFrameIconified( InternalFrameEvent e )
        {
            JInternalFrame internalFrame = e.getInternalFrame();
            onChildWindowIconified( (MDIChildWindow) internalFrame );
        }

        @Override
        public void internalFrameDeiconified( InternalFrameEvent e )
        {
            JInternalFrame internalFrame = e.getInternalFrame();
            onChildWindowDeconified( (MDIChildWindow) internalFrame );
        }
    }

    /**
     * Answers true while the status bar is visible. The status bar must already exist.
     */
    public boolean canHideStatusLine()
    {
        return getStatusBar().isVisible();
    }

    public void showStatusLine()
    {
        getStatusBar().setVisible(true);
    }

    public void hideStatusLine()
    {
        getStatusBar().setVisible(false);
    }
    
    /**
     * An action's SHORT_DESCRIPTION takes precedence over the button's tooltip. Buttons only get
     * this behavior if they were given this listener via getMouseOverActionHandler().
     */
    final class MouseOverActionHandler extends MouseAdapter 
    {
        private String m_PrevMessage;
        
        @Override
        public final void mouseEntered(MouseEvent evt) 
        {
            if(evt.getSource() instanceof AbstractButton)
            {
                AbstractButton button = (AbstractButton) evt.getSource();
                Action action = button.getAction();
                
                String message = button.getToolTipText();
                if(action != null)
                {
                    String msg = (String)action.getValue(Action.SHORT_DESCRIPTION);
                    if(msg != null)
                        message = msg;
                }
                
                // An empty or missing message leaves the status line untouched.
                if(message != null && message.length() > 0)
                {
                    m_PrevMessage = m_statusBar.getStatusMessage();
                    m_statusBar.setStatusMessage(message);
                }
                
            }
        }
        @Override
        public final void mouseExited(MouseEvent evt)
        {
            // Resets only when mouseEntered set a message.
            if(evt.getSource() instanceof AbstractButton && m_PrevMessage != null)
            {
                m_statusBar.resetStatusMessage();
                m_PrevMessage = null;
            }
        }
    }
    
    @Override
    public MouseListener getMouseOverActionHandler() {
        return m_mouseOverHandler;
    }

}
