/*
 * Shows a borderless window with a supplied image and a thin progress row beneath it, implementing
 * ProgressStatus by forwarding to an inner JWindow. processStarted builds and shows a fresh
 * window, and processEnded disposes of it and sets m_Window to null, so the two calls pair up.
 * Only setVisible and getUIComponent tolerate a null window; the processInProgress variants need a
 * started window. Progress values are stored at once and pushed to the bar on the event thread.
 */
package com.dalvefen.framework.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class SplashScreen implements ProgressStatus
{
	private SplashScreenWindow m_Window = null;
	/**
	 * Passed to every window this object creates; a null image makes processStarted throw a
	 * NullPointerException from createUI.
	 */
	private ImageIcon 		   m_bitmap;
	
	/**
	 * Constructor for SplashScreen.
	 */
	public SplashScreen (ImageIcon imageIcon)
	{
		super();
		m_bitmap = imageIcon;
	}
	
	public boolean processStarted (String processDescription, 
	                               int minProgressValue, 
								   int maxProgressValue,
								   boolean alwaysOnTop)
	{
		m_Window = new SplashScreenWindow (m_bitmap);
		m_Window.setAlwaysOnTop (alwaysOnTop);
		m_Window.show (processDescription,minProgressValue,maxProgressValue);
		// Always true: createUI either finishes or throws.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress(int)
	 */
	public boolean processInProgress (int currentProgressValue)
	{
		m_Window.setProgressValue (currentProgressValue);
		return true;
	}

    /* (non-Javadoc)
     * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress()
     */
    public boolean processInProgress ()
    {
        // Steps one past the last stored value, so after 7 this sets 8.
        return processInProgress (m_Window.getProgressValue() + 1);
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
		return processInProgress (processDescription,m_Window.getProgressValue() + 1);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processEnded(boolean)
	 */
	public void processEnded (boolean status)
	{
		// dispose releases the window's native resources, and the null reference marks the process
		// as ended.
		m_Window.setVisible (false);
		m_Window.dispose ();
		m_Window = null;
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#setVisible(boolean)
	 */
	public void setVisible (boolean isVisible)
	{
		if (m_Window != null)
		{
			m_Window.setVisible (isVisible);
		}
		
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
		private JProgressBar m_progressBar = null;
		private ImageIcon	 m_bitmap;
		private JLabel       m_progressMessage = null;
		// The last value given, which the bar shows once queued updates have run.
		private int          m_progressValue;
	
		public SplashScreenWindow (ImageIcon imageIcon)
		{
			m_bitmap = imageIcon;
		}
	
		private void createUI (String processDescription,int minProgressValue, int maxProgressValue)
		{
			if (m_bitmap == null)
			{
				// Thrown before any component is built, so nothing is shown.
				throw (new NullPointerException ("Splash screen missing resource"));
			}
	
			// Make the content pane background red
			getContentPane().setBackground(Color.RED);
	
			int width,height;
	
			// get width and height of bitmap
			width 	= m_bitmap.getIconWidth ();
			height	= m_bitmap.getIconHeight ();
	
			// resize window to fit the bitmap
			setSize (width,height);
	
			// 10 pixels in from each edge
			int barWidth	= width - 20;
			// height of progress bar is 4
			int barHeight	= 4;
	
			// Stays null without a description. BorderLayout places a component added with a null
			// constraint in CENTER, so the bar then fills the row.
			String position = null;
			
			if (processDescription != null)
			{
				m_progressMessage = new JLabel (processDescription);
				m_progressMessage.setFont (new Font ("SansSerif",Font.PLAIN,10));
				// With a message the bar gets a third of the image width and sits EAST of the
				// message; a 400-pixel-wide image gives 133 instead of 380.
				barWidth = width / 3;
				position = BorderLayout.EAST;
			}
			
			m_progressBar = new JProgressBar ();
			m_progressBar.setPreferredSize (new Dimension (barWidth,barHeight));
			m_progressBar.setStringPainted(false);
			m_progressBar.setBorderPainted(false);
			m_progressBar.setForeground(Color.BLUE);
			m_progressBar.setBackground(Color.RED);
            m_progressBar.setMinimum(minProgressValue);
            m_progressBar.setMaximum(maxProgressValue);
            // Stepping starts from the minimum.
            m_progressValue = minProgressValue;
            // if minimum and maximum are the same then spin it
            if (minProgressValue == maxProgressValue)
            {
                // Equal limits give a continuously running bar instead of a fraction.
                m_progressBar.setIndeterminate(true);
            }
            
			JLabel imageLabel = new JLabel ();
			imageLabel.setIcon(m_bitmap);
			getContentPane().setLayout(new BorderLayout());
			JPanel progressPanel = new JPanel ();
			// Leaves a 10-pixel horizontal gap between the message and the bar.
			progressPanel.setLayout(new BorderLayout (10,0));
			progressPanel.setBackground(Color.RED);
			progressPanel.add(m_progressBar,position);
			if (m_progressMessage != null)
			{
				progressPanel.add(m_progressMessage,BorderLayout.WEST);
			}			
			getContentPane().add(imageLabel,BorderLayout.CENTER);
			getContentPane().add(progressPanel,BorderLayout.SOUTH);
			// pack resizes the window to the image plus the progress row, replacing the earlier
			// setSize.
			pack ();
			UIUtils.centerComponent (this,null);
			setVisible (true);
			toFront ();
		}

		public void show (String processDescription, int minProgressValue, int maxProgressValue)
		{
			createUI (processDescription,minProgressValue,maxProgressValue);
		}
		
		public void setProgressValue (final int currentProgressValue)
		{
            m_progressValue = currentProgressValue;
            // The value is stored immediately for getProgressValue; the bar itself is updated
            // later on the event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_progressBar.setValue (currentProgressValue);
                }
            });
		}
		
		public void setProgressValue (String processDescription,final int currentProgressValue)
		{
            // The text change is queued together with the bar update, so both appear at once. The
            // text is dropped when no message label was created, because processStarted had a null
            // description.
            m_progressValue = currentProgressValue;
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_progressBar.setValue (currentProgressValue);
                    if (m_progressMessage != null)
                    {
                        m_progressMessage.setText (processDescription);
                    }
                }
            });
		}
		
		public int getProgressValue ()
		{
			return m_progressValue;
		}
	}
	
}
