package com.dalvefen.framework.ui;

import com.dalvefen.framework.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Abstract modal dialog with Yes, No and an optional Cancel button, plus a "don't ask again"
 * checkbox. Subclasses react to Yes or No in onClose().
 */
@SuppressWarnings("serial")
public abstract class StickyDialog extends JDialog
{
	// result codes: 0 = yes, 1 = no, 2 = cancel
	private int m_result = 1;
	/**
	 * Read once in init() to set the checkbox. Later assignments do not update the checkbox, but
	 * ticking the box does update this field.
	 */
	protected boolean m_dontAskAgain = false;
	
	JTextArea	m_message = new JTextArea("No Message");
	
	private JButton yesButton;
	private JButton noButton;
	
	/**
	 * This constructor always shows the Cancel button.
	 */
	public StickyDialog(JFrame frame, String title)
	{
		super(frame, title, true);
		init(frame, title, true);
	}
	
	public StickyDialog(JFrame frame, String title, boolean cancelbutton)
	{
		super(frame, title, true);
		init(frame, title, cancelbutton);
	}

	/**
	 * The frame must not be null, because its bounds are read.
	 */
	protected void init(JFrame frame, String title, boolean cancelbutton)
	{
		int width = 300;
		int height = 200;
		
		Rectangle frameBounds = frame.getBounds();
		// Centres over the frame. For an 800x600 frame at the screen origin, x=250 and y=200.
		// pack() at the end replaces the 300x200 size and keeps this location.
		int x = frameBounds.x + ((frameBounds.width - width) / 2);
		int y = frameBounds.y + ((frameBounds.height - height) / 2);
		this.setBounds(x, y, width, height);
		
		yesButton = new JButton("Yes");
		getRootPane().setDefaultButton(yesButton);
		
		yesButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The result is set before onClose() so that onClose() can read it through
				// getResult().
				m_result = 0;
				onClose();
				dispose();
			}
		});

		noButton = new JButton("No");
		
		noButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				m_result = 1;
				onClose();
				dispose();
			}
		});
		
		JButton cancelButton = new JButton("Cancel");
	    cancelButton.addActionListener(new ActionListener()
	    {
	      public void actionPerformed(ActionEvent evt)
	      {
	        // Cancel skips onClose(), so subclasses only hear about Yes or No.
	        m_result = 2;
	        dispose();
	      }
	    });

		final JCheckBox dontAskAgain = new JCheckBox(ResourceManager.getResource("DONT_ASK_AGAIN"));
		dontAskAgain.setSelected(m_dontAskAgain);
		dontAskAgain.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (dontAskAgain.isSelected())
					m_dontAskAgain = true;
				else
					m_dontAskAgain = false;
			}
		});

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
		buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPane.add(Box.createHorizontalGlue());
		buttonPane.add(yesButton);
		buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPane.add(noButton);
		
		// only add the cancel button if necessary
		if (cancelbutton)
		{
			buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
			buttonPane.add(cancelButton);
		}
		// Make message text area look like label
		m_message.setMaximumSize(new Dimension(300, 200));
		m_message.setLineWrap(true);
		m_message.setEditable(false);
		m_message.setWrapStyleWord(true);
		// Matching the panel background makes the read-only text area look like a label.
		m_message.setBackground(buttonPane.getBackground());
		
		GriddedPanel p = new GriddedPanel();
		p.addComponent(m_message, 1, 1, 2, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		p.addComponent(dontAskAgain, 3, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
		p.addComponent(buttonPane, 4, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH);
		
		p.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		add(p);
		pack();
		// The dialog stays hidden until the caller shows it. Because it is modal, setVisible(true)
		// blocks until a button disposes it.
		setVisible(false);
	}
	
	// Called when the yes or no button is pressed.
	protected abstract void onClose();
	
	/**
	 * The message wraps at its maximum width, and the dialog is packed around it again.
	 */
	public void setMessage(String message)
	{
		m_message.setText(message);
		m_message.setSize(m_message.getMaximumSize().width, 1);
		pack();
	}
	
	/**
	 * Returns 0 for yes, 1 for no and 2 for cancel. It stays 1 if the window is closed any other
	 * way.
	 */
	public int getResult()
	{
		return m_result;
	}
	
	// set customized name of the yes button
	public void setYesButtonName(String yesButtonName) {
		yesButton.setText(yesButtonName);
	}
	
	// set customized name of the no button
	public void setNoButtonName(String noButtonName) {
		noButton.setText(noButtonName);
	}
}
