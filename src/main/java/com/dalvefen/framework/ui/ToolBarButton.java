/*
 * A toolbar button with no margin around its icon, and any text placed centred beneath the icon.
 */
package com.dalvefen.framework.ui;

import com.jidesoft.swing.JideButton;

import java.awt.Insets;

import javax.swing.Icon;

@SuppressWarnings("serial")
public class ToolBarButton extends JideButton
{
	public ToolBarButton(Icon icon)
	{
		super(icon);
		
		setMargin(new Insets(0,0,0,0));
		
		setVerticalTextPosition(JideButton.BOTTOM);
		setHorizontalTextPosition(JideButton.CENTER);
	}
}
