/*
 * Adapts the shared runtime bridge to the standalone administrator console. Logging goes to a
 * console.log file in the server install root, and the console frame is reported as the active
 * frame. Main-frame and silent-mode queries both answer false, and help requests are ignored. The
 * constructor must run before getLog is used, because it creates the file appender and sets the
 * logger level. The preferred look and feel is whatever UIManager currently has installed.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.AbstractBridge;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.Frame;
import java.io.File;

import javax.swing.JButton;
import javax.swing.UIManager;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

/**
 * Bridge implementation used by the administrator console.
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class AdminConsole$AdminConsoleBridge extends AbstractBridge {
    /** Main frame of the console. */
    private Frame	mParent;

    /** Used to log messages. */
    private Logger	mLogger;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public AdminConsole$AdminConsoleBridge(final Frame parent) {
	super(true);

	mParent = parent;

	final File logFile = new File(TWServerEnvironment.getRuntime().getInstallRoot(), "console.log");
	final SimpleLayout msgLayout = new SimpleLayout();
	FileAppender	appender = null;
	try {
		// Passing false truncates the file instead of appending to it, so each console run starts
		// with a fresh log.
		appender = new FileAppender(msgLayout, logFile.getAbsolutePath(), false);
	} catch (final Exception mayNotHappened){
		// A failure to open the file is only reported on standard error, and construction carries
		// on.
		System.err.println("Cannot open console log file " + logFile.getAbsolutePath() + ": " + mayNotHappened);
	}
	mLogger = Logger.getLogger(AdminConsole$AdminConsoleBridge.class);
	mLogger.addAppender(appender);
	// At DEBUG, every message of debug level or above reaches the file appender.
	mLogger.setLevel(Level.DEBUG);
    }
    
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void GUIUtilitiesconfigureButton(JButton button, String buttonName) {
	// The action command keeps the raw message key, while the visible text and the component name
	// both take the localized string.
	button.setActionCommand(buttonName);
	String name = Messages.getString(buttonName);
	button.setText(name);
	button.setName(name);
    }

    /**
     * (non-Javadoc).
     *
     * @see Bridge#isMainFrameShowing()
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean isMainFrameShowing() {
	return false;
    }

    /**
     * (non-Javadoc).
     *
     * @see Bridge#showHelp(String[])
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void showHelp(final String[] topics) {
    }

    /**
     * (non-Javadoc).
     *
     * @see Bridge#isSilentMode()
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean isSilentMode() {
	return false;
    }

    /**
     * (non-Javadoc).
     *
     * @see Bridge#getLog()
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public Logger getLog() {
	return mLogger;
    }

    /**
     * (non-Javadoc).
     *
     * @see Bridge#getMainFrameActiveFrame()
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public Frame getMainFrameActiveFrame() {
	// Returns the frame given to the constructor.
	return mParent;
    }

    /**
     * (non-Javadoc).
     *
     * @see Bridge#getPreferredLookAndFeel()
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public String getPreferredLookAndFeel() {
	// Reports the look and feel installed at call time, not a stored preference.
	return UIManager.getLookAndFeel().getID();
    }
}
