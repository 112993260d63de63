/*
 * Shows a borderless start-up window with a progress display, product and version text and a
 * license line, implementing ProgressStatus by forwarding each call to an inner JWindow.
 * processStarted builds and shows the window, so it must run before the progress, visibility and
 * ending calls that use m_Window. When Util.isWindowsPlatform() is true it first tries a movie
 * panel, and on failure falls back to a bitmap with a progress bar. Both layouts stack the picture
 * under text in a JLayeredPane at fixed pixel positions. The license setters store their values so
 * that a panel built later uses them, and they refresh the label if the window already exists.
 */
package com.dalvefen.framework.ui;

import com.scigress.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ScigressSplashScreen implements ProgressStatus
{
	private static Logger 	m_log				= LogManager	.getLogger (ScigressSplashScreen.class);
    private static boolean	m_isDebugEnabled = m_log.isDebugEnabled();

    /**
     * Null until processStarted. processEnded, setVisible and the processInProgress variants that
     * take arguments use it without a null check.
     */
    private 		SplashScreenWindow	m_Window = null;

    private String 			m_product;
    private String 			m_owner;
    private String 			m_company;
    /**
     * Starts as the constructor's licenseString; setLicenseDetails and setEndDateString replace it
     * with "expires " plus the end date. A non-empty value selects the full license line when the
     * panel is built.
     */
    private String 			m_expiresString;
    private String          m_currentVersion;
    private String          m_debugInfo;
    private String          m_resourcePath;

	public ScigressSplashScreen (String product,
		                         String owner,
		                         String company,
		                         String licenseString,
		                         String currentVersion,
		                         String debugInfo,
		                         String resourcePath)
	{
		super();

		m_product			= product;
		m_owner				= owner;
		m_company			= company;
		m_expiresString		= licenseString;
		m_currentVersion	= currentVersion;
		m_debugInfo			= debugInfo;
		m_resourcePath		= resourcePath;
	}

	public boolean processStarted (String processDescription ,
	                               int minProgressValue,
								   int maxProgressValue,
								   boolean alwaysOnTop)
	{
		// Each call builds a new window. Returns false when neither the movie nor the bitmap panel
		// could be built, and in that case the window is never made visible.
		m_Window = new SplashScreenWindow ();
		m_Window.setAlwaysOnTop (alwaysOnTop);
		return m_Window.show (processDescription,minProgressValue,maxProgressValue);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress(int)
	 */
	public boolean processInProgress (int currentProgressValue)
	{
		// The status text is left as it is; only the bar value changes, and that update is queued
		// on the event thread.
		m_Window.setProgressValue (currentProgressValue);
		return true;
	}

    /* (non-Javadoc)
     * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress()
     */
    public boolean processInProgress ()
    {
        return true;
    }

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress(java.lang.String, int)
	 */
	public boolean processInProgress (String processDescription,int currentProgressValue)
	{
		m_Window.setProgressValue (processDescription,currentProgressValue);
		return true;
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress(java.lang.String)
	 */
	public boolean processInProgress (String processDescription)
	{
		// Moves the bar one step on from its current value.
		processInProgress (processDescription,m_Window.getProgressValue () + 1);
		return true;

	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processEnded(boolean)
	 */
	public void processEnded (boolean status)
	{
		// Only hides the window and ignores status; m_Window keeps its reference, so
		// setVisible(true) can show the same window again.
		m_Window.setVisible (false);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#setVisible(boolean)
	 */
	public void setVisible (boolean isVisible)
	{
		m_Window.setVisible (isVisible);

	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#getUIComponent()
	 */
	public Component getUIComponent ()
	{
		// Return the component we're creating
		return m_Window;
	}

	//**********************

	private class SplashScreenWindow extends JWindow
	{
		/**
		 * Resolved against m_resourcePath with java.io.File, so it is relative to that directory.
		 */
		private final String MOV_FILE = "images/ScigressSplashCP.mov";

		private JLabel      	m_StatusLabel = null;
		private JProgressBar	m_progressBar = null;
		private	Dimension 		m_Bounds = null;
		private	Rectangle 		m_progressBounds;
		// Where to locate text components
		private	Point			m_StatusLoc = new Point (25, 238);
		/**
		 * Derived from the status row: x 90 and y 238 + 18 = 256, so with m_UserHeight 55 the user
		 * and license panel covers y 256 to 311.
		 */
		private	Point			m_UserLoc = new Point (90,m_StatusLoc.y + 18);
		private int				m_StatusHeight = 15;
		private int   			m_UserHeight = 55;

		/**
		 * Status text and bar fill use STATUS_COLOR; FILL_COLOR paints the unfilled part of the
		 * bar.
		 */
		private final Color		STATUS_COLOR	= new Color (0,163,190);
		private final Color		FILL_COLOR		= new Color (228,230,230);

		/**
		 * Kept so updateLicenseDetails can rewrite the license line after the panel exists; null
		 * until createUserandLicensePanel runs.
		 */
		private JLabel 			m_licenseLabel = null;
		// The last value given, which the bar shows once queued updates have run.
		private int				m_progressValue;

		public SplashScreenWindow ()
		{
		}

		private boolean createUI (String processDescription,int minProgressValue,int maxProgressValue)
		{
			// Stepping starts from the minimum, so with a minimum of 0 the first
			// processInProgress(String) sets 1.
			m_progressValue = minProgressValue;
			// The Quicktime panel is only tried on windows platforms
			if (Util.isWindowsPlatform())
			{
				// Returns false after printing the exception, and control then falls through to
				// the bitmap layout.
				if (createQuicktimePanel (processDescription,minProgressValue,maxProgressValue))
				{
				    setVisible (true);
				    toFront ();
				    return true;
				}
			}

			// Otherwise we create the standard splash screen
            if (createBitmapPanel (processDescription,minProgressValue,maxProgressValue))
            {
                setVisible (true);
                toFront ();
                return true;
            }

            // Reached only when IconFactory has no splash image, so nothing is shown.
            return false;
		}

		private boolean createQuicktimePanel (String processDescription,
		                                      int minProgressValue,
		                                      int maxProgressValue)
		{
			try
			{
				// Construction or playback setup can throw; any Exception is caught below and
				// makes this method return false.
				JMFPanel quicktimePanel = new JMFPanel (new File (m_resourcePath,MOV_FILE).getPath ());
				// speed up the animation
				quicktimePanel.setRate (quicktimePanel.getPreferredRate ()*2);
				// get size of the quicktime movie and then create a panel to fit it
				m_Bounds = quicktimePanel.getPreferredSize ();
				// The pane reports the movie's preferred size, so pack() sizes the window to the
				// movie.
				JLayeredPane layeredPane = createLayeredPane (m_Bounds);
				// Define bounds for the quicktime control
				quicktimePanel.setBounds (0,0,m_Bounds.width,m_Bounds.height);
				// make a status label
				m_StatusLabel = createStatusLabel (new Rectangle (m_StatusLoc.x,m_StatusLoc.y,
																  m_Bounds.width,m_StatusHeight));
				m_StatusLabel.setText (processDescription);
				// ok now for user and license stuff
				JPanel panel = createUserandLicensePanel ();
				panel.setBounds (new Rectangle (m_UserLoc.x,m_UserLoc.y,
				                                m_Bounds.width,m_UserHeight));
				// Add the components to the panel
				layeredPane.setLayer (quicktimePanel, 0);
				// Layer 0 holds the picture and layer 1 the text. Higher layers paint above lower
				// ones, so the text appears over the movie.
				layeredPane.add (quicktimePanel);
				layeredPane.setLayer (m_StatusLabel, 1);
				layeredPane.add (m_StatusLabel);
				layeredPane.setLayer (panel, 1);
				layeredPane.add (panel);
				// ok now add panel to main panel
				getContentPane().add (layeredPane,BorderLayout.CENTER);
				// Packs to the fixed pane size, then centres the window.
				pack ();
				UIUtils.centerComponent (this,null);
				//Get the Quicktime to run
				quicktimePanel.play ();
				return true;
			}
			catch (Exception error)
			{
				// Printed to standard error rather than to m_log.
				error.printStackTrace();
			}
			return false;
		}

		private boolean createBitmapPanel (String processDescription,
				                           int minProgressValue,
			                               int maxProgressValue)
		{
			// Null when the image is not available, which makes this method return false.
			ImageIcon bitmap = IconFactory.getImageIcon (IconFactory.SPLASH_SCREEN);

			// If got the sceensplash bitmap
			if (bitmap != null)
			{

				// The image size drives the pane size and the width of the status label, the
				// progress bar and the user panel.
				m_Bounds = new Dimension (bitmap.getIconWidth ()
										  ,bitmap.getIconHeight ());
				JLayeredPane layeredPane = createLayeredPane (m_Bounds);
				// make a status label
				m_StatusLabel = createStatusLabel (new Rectangle (m_StatusLoc.x,
																  m_StatusLoc.y,
																  m_Bounds.width,
																  m_StatusHeight));
				// Black replaces the STATUS_COLOR set by createStatusLabel for this layout.
				m_StatusLabel.setForeground (Color.BLACK);
				m_StatusLabel.setText (processDescription);
				// label showing the splash bitmap
				JLabel imageLabel = new JLabel ()
				{
					public Dimension getPreferredSize()
					{
						return new Dimension (m_Bounds.width,
											  m_Bounds.height);
					}
					public Dimension getMinimumSize()
					{
						return new Dimension (m_Bounds.width,
											  m_Bounds.height);
					}
				};
				imageLabel.setBounds (0,0,m_Bounds.width,m_Bounds.height);
				imageLabel.setIcon (bitmap);
				// ok now for user and license stuff
				JPanel panel = createUserandLicensePanel ();
				panel.setBounds (new Rectangle (m_UserLoc.x,m_UserLoc.y,
                                                m_Bounds.width,m_UserHeight));
                // Define bounds for the progress bar
                m_progressBar = new JProgressBar ();
                // The bar spans the full image width on the same row as the status label: y 238,
                // height 15.
                m_progressBar.setBounds(0,m_StatusLoc.y,m_Bounds.width, m_StatusHeight);
				m_progressBar.setFont(new Font ("verdana",Font.PLAIN,10));
				m_progressBar.setForeground(Color.BLACK);
                m_progressBar.setBorderPainted(false);
				m_progressBar.setForeground(STATUS_COLOR);
				m_progressBar.setBackground(FILL_COLOR);
                m_progressBar.setMinimum(minProgressValue);
                m_progressBar.setMaximum(maxProgressValue);
                // if minimum and maximum are the same then spin it
                if (minProgressValue == maxProgressValue)
                {
                    // For example, min 0 and max 0 give a bar that runs continuously instead of
                    // showing a fraction.
                    m_progressBar.setIndeterminate(true);
                }

                // Add the components to the panel
				layeredPane.setLayer (imageLabel, 0);
				layeredPane.add (imageLabel);
                layeredPane.setLayer (m_StatusLabel,1);
                layeredPane.add (m_StatusLabel);
				layeredPane.setLayer (m_progressBar,1);
				layeredPane.add (m_progressBar);
                layeredPane.setLayer (panel, 1);
                layeredPane.add(panel);
                // ok now add panel to main panel
                getContentPane().add (layeredPane,BorderLayout.CENTER);
				pack ();
				UIUtils.centerComponent (this,null);
				return true;
			}
			return false;
		}

		/**
		 * bounds is captured by the anonymous subclass, so the preferred and minimum sizes stay
		 * fixed at the picture size, and pack() sizes the window from them.
		 */
		private JLayeredPane createLayeredPane(final Dimension bounds)
		{
			JLayeredPane layeredPane = new JLayeredPane()
			{
				public Dimension getPreferredSize()
				{
					return new Dimension ( bounds.width,
							               bounds.height);
				}
				public Dimension getMinimumSize()
				{
					return new Dimension ( bounds.width,
							               bounds.height);
				}
			};

			return layeredPane;
		}

		/**
		 * Every label made here uses plain Verdana at 10 points in black.
		 */
		private JLabel createLabel (String text)
		{
			JLabel statusLabel = new JLabel (text);
			statusLabel.setFont(new Font ("verdana",Font.PLAIN,10));
			statusLabel.setForeground(Color.BLACK);
			return statusLabel;
		}

		private JLabel createLabel (Rectangle bounds,String text)
		{
			JLabel statusLabel = createLabel (text);
			statusLabel.setBounds (bounds);
			return statusLabel;
		}

		private JLabel createStatusLabel (Rectangle bounds)
		{
			// Created with no text; callers set it. It is recoloured to STATUS_COLOR.
			JLabel statusLabel = createLabel (bounds,null);
			statusLabel.setForeground (STATUS_COLOR);
			return statusLabel;
		}

		private JPanel createUserandLicensePanel ()
		{
			// make a panel for the user to go in
			JPanel panel = new JPanel (new GridBagLayout());

			int birthYear = 2008;
			Calendar date = Calendar.getInstance();
			String year = String.valueOf(birthYear);
			if (date.get(Calendar.YEAR) - birthYear > 0)
			{
				year += "-" + date.get(Calendar.YEAR);
			}

			// make labels that should go in there
			String productLabelText = m_product + ": Version " + m_currentVersion + " build " + m_debugInfo;
			JLabel product = createLabel (productLabelText);
            product.setBorder (BorderFactory.createEmptyBorder (5,0,0,0));
			// if there is a license string use it else add generic text
			String intialLicStr = "Licensed to";
			// A non-empty expiry string gives "Licensed to <owner> of <company>. Expries:
			// <string>". Otherwise the label reads only "Licensed to".
			if (m_expiresString != null && m_expiresString.length() > 0)
			{
				intialLicStr = "Licensed to " + m_owner + " of " + m_company
							+  ". Expries: " + m_expiresString;
			}
			m_licenseLabel = createLabel (intialLicStr);
			m_licenseLabel.setBorder (BorderFactory.createEmptyBorder (5,0,5,0));
			JLabel copyright = createLabel ("Copyright " + year + " Example Corp.");
			copyright.setBorder (BorderFactory.createEmptyBorder (0,0,5,0));
			JLabel rightsReserved = createLabel ("All rights reserved.");
			rightsReserved.setBorder (BorderFactory.createEmptyBorder (0,0,5,0));
			// Add them to the panel
			addComponent (panel,product,0,0,1,1,GridBagConstraints.WEST,GridBagConstraints.NONE);
			addComponent (panel,m_licenseLabel,0,1,1,1,GridBagConstraints.WEST,GridBagConstraints.NONE);
			addComponent (panel,copyright,0,2,2,1,GridBagConstraints.WEST,GridBagConstraints.NONE);
			addComponent (panel,rightsReserved,0,3,2,1,GridBagConstraints.WEST,GridBagConstraints.NONE);
			// Make it transparent so that the backgroun image can be seen
			panel.setOpaque (false);
			return panel;
		}

		private void addComponent (JPanel panel, Component component,
		                           int x, int y,
		                           int width, int height,
				                   int anchor, int fill)
	    {
			Insets insets = new Insets(0,0,0,0);

			// Weights of 1.0 share spare space evenly between cells, with no insets or padding.
			GridBagConstraints gcb = new GridBagConstraints (x, y, width, height, 1.0, 1.0,
					                                         anchor, fill, insets, 0 , 0);
			panel.add(component, gcb);
	    }

		/**
		 * Returns createUI's result, which is false when no layout could be built.
		 */
		public boolean show (String processDescription, int minProgressValue, int maxProgressValue)
		{
			return createUI (processDescription,minProgressValue,maxProgressValue);
		}

		public void setProgressValue (final int currentProgressValue)
		{
			// Re-reads the current status text so that only the value changes.
			setProgressValue (m_StatusLabel.getText (),currentProgressValue);
		}

		public void setProgressValue (String processDescription,final int currentProgressValue)
		{
			// The text is set on the calling thread, while the bar update below is queued on the
			// event thread.
			m_StatusLabel.setText (processDescription);
			m_progressValue = currentProgressValue;

			// On the movie layout no bar exists, so only m_progressValue is recorded.
			if (m_progressBar != null)
			{
	            SwingUtilities.invokeLater(new Runnable()
	            {
	                public void run()
	                {
	                    m_progressBar.setValue (currentProgressValue);
	                }
	            });
			}
		}

		/**
		 * Returns the last stored value, which can be ahead of what the bar shows until the queued
		 * update runs.
		 */
		public int getProgressValue ()
		{
			return m_progressValue;
		}

		/**
		 * Does nothing until the panel exists; before that, the new values are picked up when the
		 * panel is built.
		 */
		public void updateLicenseDetails ()
		{
			if(m_licenseLabel!=null)
			{
				m_licenseLabel.setText("Licensed to " + m_owner + " of " + m_company
									   +  ". " + m_expiresString + "\n\n");
				repaint();
			}
		}
	}
    public void setLicenseDetails ( String companyName
                                  , String ownerName
                                  , String endDate    )
    {
        // With an end date E this gives "expires E", and a shown window's label becomes "Licensed
        // to <owner> of <company>. expires E" followed by two newlines.
        m_expiresString = "expires " + endDate;
        m_owner = ownerName;
        m_company = companyName;
        if(m_Window!=null)
        {
        	m_Window.updateLicenseDetails();
        }
    }

    /**
     * Changes only the expiry part; owner and company keep their earlier values.
     */
    public void setEndDateString(String endDate)
    {
        m_expiresString = "expires " + endDate;
        if(m_Window!=null)
        {
        	m_Window.updateLicenseDetails();
        }
    }

}
