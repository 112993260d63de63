package com.scigress;

/**
 * Runs construct() on a background thread once start() is called.
 */
public abstract class SwingWorkerThread {

	private Thread m_Thread = null;

	/** The work done on the background thread. */
	public abstract Object construct();

	public void start() {
		m_Thread = new Thread(new Runnable() {
			public void run() {
				construct();
			}
		});
		m_Thread.setDaemon(true);
		m_Thread.start();
	}

	public void interrupt() {
		if (m_Thread != null) {
			m_Thread.interrupt();
		}
	}
}
