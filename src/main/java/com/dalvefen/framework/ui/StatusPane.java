package com.dalvefen.framework.ui;

import com.scigress.SwingWorkerThread;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;

/**
 * Status-bar slot holding either a text label or a StatusProcessBar, never both. Pressing the
 * bar's stop button switches back to the label.
 */
public class StatusPane extends StatusBarPanel implements ProgressMonitorListener
{
	private JLabel            m_statusLabel = null;
    private StatusProcessBar  m_ProgressBar = null;
    private ProgressThread	  m_Thread		= null;
	
	/**
     * Thread that keeps repainting the status pane until it is interrupted.
     */
    private class ProgressThread extends SwingWorkerThread
    {
    	StatusPane m_StatusPane;
    	
        private boolean m_ShowBar = true;

        public ProgressThread (StatusPane pane)
        {
            m_StatusPane = pane;
        }

        /**
         * Repaints the pane every 100 ms until the thread is interrupted, which ends the loop and
         * returns null.
         */
        public Object construct()
        {
        	m_ShowBar = true;
            while (m_ShowBar)
            {
            	m_StatusPane.paintImmediately (m_StatusPane.getBounds());
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException error)
                {
                	m_ShowBar = false;
                }
            }
            return null;
        }
    }
	
	public StatusPane()
	{
        super(new FlowLayout (FlowLayout.LEFT),"STATUS");
        
        //Create components.
        m_statusLabel = new JLabel ();
        // Set up a tooltip for the label
        m_statusLabel.setToolTipText ("Displays messages");
        add (m_statusLabel);
        
        m_ProgressBar = new StatusProcessBar ();
        // The bar starts hidden and is not added until showProgressBar(true) is called.
        m_ProgressBar.setVisible (false);
        // So that we know if the stop button is pressed
        m_ProgressBar.addListener (this);
	    setPreferredSize(new Dimension (10, 24));
	    setLocked(true);
	}
	
	public void setText (String message)
	{
	    // paintImmediately paints synchronously instead of queuing a repaint, so the text shows
	    // even while the event thread is busy with the caller's work.
	    m_statusLabel.setText (message);
	    // repaint it straight away
		m_statusLabel.paintImmediately (m_statusLabel.getBounds());
	    
	}
	
	public String getText()
	{
		return m_statusLabel.getText();
	}
	
	public void showProgressBar (boolean show)
	{
		// Removing a component that is not a child does nothing, so repeated calls with the same
		// flag still leave one visible child.
		if (show)
		{
			m_statusLabel.setVisible(false);
			m_ProgressBar.setVisible(true);
			if (m_Thread == null)
			{
				m_Thread = new ProgressThread (this);
				m_Thread.start ();
			}
			remove (m_statusLabel);
			add (m_ProgressBar);
		}
		else
		{
			m_statusLabel.setVisible(true);
			m_ProgressBar.setVisible(false);
			if (m_Thread != null)
			{
				m_Thread.interrupt ();
				m_Thread = null;
			}
			remove (m_ProgressBar);
			add (m_statusLabel);
		}
		// Lay out the swapped child now, as the caller may keep the event thread busy
		validate ();
		paintImmediately (getBounds());
	}
	
	public StatusProcessBar getProgressBar()
	{
		return m_ProgressBar;
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.framework.ui.ProgressMonitorListener#onStop()
	 */
	public void onStop ()
	{
		showProgressBar (false);
	}

}
