package com.dalvefen.framework.ui;

import com.dalvefen.iplugin.IPlugin;
import com.dalvefen.plugin.PluginManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class AboutBox extends JDialog {
	/**
	 * Holds the dialog itself so the anonymous System Info listener, where this means the
	 * listener, can pass the dialog as the parent of SystemInfoDialog.
	 */
	private JDialog m_AboutBox = this;

	public AboutBox(javax.swing.JFrame parent, String title, String product, String owner, String company, String licenseString, 
			        String currentVersion, String debugInfo, String serialnum) {
		super(parent, title, true);
		setResizable(false);
		JPanel mainPanel = new JPanel(new GridBagLayout());
		mainPanel.setBackground(Color.WHITE);

		// The version is rewritten only when debug info is given, e.g. version 2.1 and build 45
		// give "Version 2.1 build 45"; otherwise the bare version string is shown.
		if (debugInfo != null) {
			currentVersion = "Version " + currentVersion + " build " + debugInfo;
		}
		JLabel logo = new JLabel(IconFactory.getImageIcon(IconFactory.SCIGRESS_LOGO));
		JLabel flogo = new JLabel(IconFactory.getImageIcon(IconFactory.FUJITSU_LOGO));
		
		
		flogo.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 30));
		JLabel versionInfo = new JLabel(currentVersion + "\n\n");
		int birthYear = 2008;
		Calendar date = Calendar.getInstance();

		String year = String.valueOf(birthYear);
		if ((date.get(Calendar.YEAR) - birthYear) > 0) {
			year = year + "-" + date.get(Calendar.YEAR);
		}
		
		JLabel ownerName = new JLabel(owner);
		JLabel companyName = new JLabel(company);
		JLabel serialNumber = new JLabel("Customer Serial #: " + serialnum);
		JLabel licenseLabel = new JLabel(licenseString);
		JLabel copyright = new JLabel("Copyright " + year + " Example Corp.");
		JLabel rightsReserved = new JLabel("All rights reserved.");
		
		// The first logo sits in column 0 and spans four rows, the text lines fill rows 0 to 6 of
		// column 1, and the second logo sits at column 2, row 0, spanning four columns; the last
		// two ints are internal padding.
		addComponent(mainPanel, logo,      0, 0, 1, 4, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 5);
		addComponent(mainPanel, versionInfo,  1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0);
		addComponent(mainPanel, ownerName,    1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0);
		addComponent(mainPanel, companyName,  1, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0);
		addComponent(mainPanel, serialNumber, 1, 3, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0);
		addComponent(mainPanel, licenseLabel, 1, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 5);
		addComponent(mainPanel, copyright,    1, 5, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0);
		addComponent(mainPanel, rightsReserved, 1, 6, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0);
		addComponent(mainPanel, flogo, 2, 0, 4, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 0, 0);
		
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JButton sysButton = new JButton("System Info...");
		sysButton
		.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(
					java.awt.event.ActionEvent evt) {
				SystemInfoDialog siDialog = new SystemInfoDialog(
						m_AboutBox);
				siDialog.setVisible(true);
			}
		});
		buttonPanel.add("West", sysButton);

		JButton okButton = new JButton(" OK ");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				dispose();
			}
		});
		buttonPanel.add("East", okButton);

		// BorderLayout regions: the text grid goes north, the plugin list in the center and the
		// buttons south.
		getContentPane().add("North", mainPanel);
		getContentPane().add("Center", new PluginsPanel(this));
		getContentPane().add("South", buttonPanel);

		// Enter activates OK, which disposes the dialog. pack must run before
		// setLocationRelativeTo so the centering uses the final size.
		getRootPane().setDefaultButton(okButton);
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Add a component to the AboutBox panel
     * @param panel AboutBox panel
     * @param component Component to add to panel 
     * @param x   x location in panel
     * @param y   y location in panel
     * @param width  component width 
     * @param height component height
     * @param anchor component anchor
     * @param fill   component fill
     * @param padx   x pad
     * @param pady   y pad
	 */
	private void addComponent(JPanel panel, Component component, int x, int y,
			int width, int height, int anchor, int fill, int padx, int pady) {
		// Every cell gets weight 1.0 on both axes, so extra space is shared across all columns and
		// rows, and there are no outer insets.
		Insets insets = new Insets(0, 0, 0, 0);
		GridBagConstraints gcb = new GridBagConstraints(x, y, width, height,
				1.0, 1.0, anchor, fill, insets, padx, pady);
		panel.add(component, gcb);
	}

	/**
	 * Panel for the AboutBox containing all the plugin information.
	 *
	 */
	private class PluginsPanel extends JPanel {
		private JDialog m_Parent;
        private JList<String> m_List;

		/**
		 * Construct the plugin panel
         * @param  parent The AboutBox dialog
		 */
		public PluginsPanel(JDialog parent) {
			m_Parent = parent;
			
			// Names are added in list order, so row i of the JList is plugins.get(i); the
			// double-click handler relies on this match.
			final ArrayList<IPlugin> plugins = PluginManager.getInstance().getAllPlugins();
			
	        final javax.swing.DefaultListModel<String> listModel = new javax.swing.DefaultListModel<String>();
	        for (int p=0; p<plugins.size(); p++)  {
	        	listModel.addElement(plugins.get(p).getName());
	        }
	        m_List = new JList<String>(listModel);
	        m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        // On an empty list JList ignores index 0, so nothing is selected and the handler's
	        // bounds check later sees -1.
	        m_List.setSelectedIndex(0);
	        m_List.addMouseListener(new MouseAdapter() {
	        	public void mouseClicked(MouseEvent me) {
	        		// Only double clicks act; the selection made by the first click supplies the
	        		// index.
	        		if (me.getClickCount() == 2) {
	        			int index = m_List.getSelectedIndex();
	        			if (index >= 0 && index < plugins.size()) {
	        				IPlugin plugin = plugins.get(index);
	        				JPanel aboutPlugin = plugin.getAboutPanel();
	        				// A plugin that supplies no panel gets one built from its name,
	        				// version and description.
	        				if (aboutPlugin == null) {
	        					aboutPlugin = makeAboutPanel(plugin);
	        				}
	        				showPluginAboutBox(plugin.getName(), aboutPlugin);
	        			}
	        			me.consume();
	        		}
	        	}
	        });
	        
	        JScrollPane listScroller = new JScrollPane(m_List);
	        listScroller.setAlignmentX(LEFT_ALIGNMENT);
	        
	        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
			 
	        JLabel label = new JLabel("About Plugins (double click name for more information)");
	        label.setLabelFor(m_List);
	        this.add(label);
	        this.add(Box.createRigidArea(new Dimension(0,5)));
	        this.add(listScroller);
	        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	        this.setBackground(Color.WHITE);
		}
        
        /**
         * Show a new AboutBox for this plugin
         * @param name Name of AboutBox dialog
         * @param aboutPlugin Panel content for AboutBox
         */
		private void showPluginAboutBox(String name, JPanel aboutPlugin) {
        	// Modal child of the About dialog: setVisible at the end blocks until OK disposes it.
        	JDialog dialog = new JDialog(m_Parent, true);
    		String title = "About "+name;
    		dialog.setTitle(title);	
    		JPanel buttonPanel = new JPanel(new BorderLayout());
    		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			
    		JButton okButton = new JButton(" OK ");
    		okButton.addActionListener(new java.awt.event.ActionListener() {
    			public void actionPerformed(java.awt.event.ActionEvent evt) {
    				dialog.dispose();
    			}
    		});
    		buttonPanel.add("East", okButton);
    		
    		aboutPlugin.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    		dialog.getContentPane().add("North", aboutPlugin);
    		dialog.getContentPane().add("South", buttonPanel);

    		dialog.getRootPane().setDefaultButton(okButton);
    		dialog.pack();
    		dialog.setLocationRelativeTo(m_Parent);
    		dialog.setResizable(false);
    		dialog.setVisible(true);
        }
        
        /**
         * Initialize content for this AboutBox
         * @param plugin Plugin that we want to make this AboutBox for
         * @return Panel containing the plugin content
         */
        private JPanel makeAboutPanel(IPlugin plugin) {
        	JPanel panel = new JPanel(new GridBagLayout());
        	panel.setBackground(Color.WHITE);
        	String str = plugin.getName();
        	String version = plugin.getVersion();
        	// The version is appended only when it is non-null and non-empty, e.g. name Viewer and
        	// version 1.2 give "Viewer Version: 1.2 " with a trailing space.
        	if ((version != null) && (version.length() > 0)) {
        		str = str + " Version: " + version + " ";
        	}
        	
        	JLabel logo = new JLabel(IconFactory.getImageIcon(IconFactory.SCIGRESS_LOGO));
        	JLabel name = new JLabel(str);
        	Font font = new Font("sansserif", Font.PLAIN, 14);	
        	name.setFont(font);
    		
        	// Read-only description that wraps at word boundaries, inside a 240 by 70 scroll pane
        	// that shows a vertical bar only when the text overflows; its selection colour is set
        	// to white.
        	JTextArea desc = new JTextArea(plugin.getDescription());
    		desc.setLineWrap(true);
    		desc.setWrapStyleWord(true);
    		desc.setEditable(false);
    		desc.setSelectionColor(Color.WHITE);
    		JScrollPane areaScrollPane = new JScrollPane(desc);
    		areaScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);  
    		areaScrollPane.setPreferredSize(new Dimension(240, 70));
    		areaScrollPane.setWheelScrollingEnabled(true);
    		areaScrollPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

    		Insets insets = new Insets(0, 0, 0, 0);
    		// The logo spans two rows of column 0, and the name sits above the description in
    		// column 1.
    		panel.add(logo, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
    				insets, 0, 5));
    		panel.add(name, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
    				insets, 0, 0));
    		panel.add(areaScrollPane, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
    				insets, 0, 0));
    		
    		return panel;
        }
	}
}
