package com.dalvefen.framework.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress bar, indeterminate until given a range, with a label and an optional stop button. The
 * caller drives it through its ProgressStatus methods, or through getProgressBar and
 * getProgressLabel.
 */
public class StatusProcessBar extends JPanel implements ProgressStatus
{
	private JProgressBar		m_ProgressBar = null;
    private JLabel 				m_statusLabel = null;
    private JButton				m_StopButton	= null;
    private Vector 				m_listeners 	= new Vector(); //of ProgressMonitorListener	
	
	public StatusProcessBar()
	{
        // Left-aligned, with 4-pixel gaps between children and none above or below.
        super(new FlowLayout (FlowLayout.LEFT,4,0));
        // Create label for status information
		m_statusLabel = new JLabel ();
		add (m_statusLabel);
		// And progress bar
		m_ProgressBar = new JProgressBar ();
		m_ProgressBar.setPreferredSize (new Dimension(100,16));
        // make it indeterminate
		m_ProgressBar.setIndeterminate (true);
	
		add (m_ProgressBar);
		// Create the stop button
        m_StopButton = new JButton ();
        m_StopButton.setPreferredSize (new Dimension(16,16));
        // Hidden until enableStopButton(true) is called. Clicks then notify every registered
        // listener.
        m_StopButton.setVisible (false);
        // Add an acton listener to button
    	m_StopButton.addActionListener 
    	(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					fireStopClicked();
				}
			}
    	);
    	// Add button to panel
    	add (m_StopButton);
	}
	
	public JProgressBar getProgressBar()
	{
		return m_ProgressBar;
	}
	
	public JLabel getProgressLabel()
	{
		return m_statusLabel;
	}

    /**
     * Shows or hides the stop button.
     */
    public void enableStopButton (boolean flag)
    {
        m_StopButton.setVisible (flag);
    }
    
    /**
     * Duplicates are kept, so a listener added twice is told twice. removeListener drops only one
     * occurrence.
     */
    public void addListener (ProgressMonitorListener listener)
    {
        m_listeners.add (listener);
    }

    public void removeListener (ProgressMonitorListener listener)
    {
        m_listeners.remove (listener);
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public Vector getListeners ()
    {
        return m_listeners;
    }

    /**
     * The Vector iterator is fail-fast. A listener that adds or removes listeners inside onStop
     * makes this throw ConcurrentModificationException.
     */
    private void fireStopClicked ()
    {
        Iterator				itr  = getListeners().iterator();
        ProgressMonitorListener listener = null;
         
         while (itr.hasNext())
         {
             listener = (ProgressMonitorListener)itr.next();
             listener.onStop ();
         }
     }

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processStarted(java.lang.String, int, int, boolean)
	 */
	public boolean processStarted (String processDescription, 
	                               int minProgressValue,
								   int maxProgressValue,
								   boolean cancellable)
	{
		m_statusLabel.setText (processDescription);
		m_ProgressBar.setMinimum (minProgressValue);
		m_ProgressBar.setMaximum (maxProgressValue);
		// Spins only when minimum and maximum are the same
		m_ProgressBar.setIndeterminate (minProgressValue == maxProgressValue);
		enableStopButton (cancellable);
		// Always reports false. Of the ProgressStatus methods, only the no-argument
		// processInProgress reports true.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress(int)
	 */
	public boolean processInProgress(int currentProgressValue)
	{
		m_ProgressBar.setValue (currentProgressValue);
		return false;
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
	public boolean processInProgress(String processDescription,int currentProgressValue)
	{
		m_statusLabel.setText (processDescription);
		m_ProgressBar.setValue (currentProgressValue);
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processInProgress(java.lang.String)
	 */
	public boolean processInProgress(String processDescription)
	{
		m_statusLabel.setText (processDescription);
		return false;
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#processEnded(boolean)
	 */
	public void processEnded(boolean status)
	{
	}

	
	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressStatus#getUIComponent()
	 */
	public Component getUIComponent ()
	{
		return this;
	}

}
