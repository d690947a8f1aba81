package com.quadalin.utils.exec;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * A simple implementation of commandline interface
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CommandlineImpl
    implements Commandline
{

    /**
     * Milliseconds; zero or negative means read() waits with no limit.
     */
    private long mTimeout;

    private boolean mLogEnabled;

    /**
     * Creates commandline with default execution timeout. See {@link #getTimeout()}
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CommandlineImpl(){
        // Default limit is 60000 ms, i.e. 60 seconds, with logging off.
        this(60000L, false);
    }

    /**
     * Creates commandline with given timeout.
     * Set <code>timeout</code> to <code>0</code> or negative to set no timeout.
     *
     * @param timeout timeout/maximum execution time (in millisecond) for commands to run,
     *                after which the run command will be destroyed.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CommandlineImpl(long timeout) {
        this(timeout, false);
    }

    /**
     * Create commandline with default timeout.
     *
     * @param logEnabled if <code>true</code>, execution details such as executed command, return code and
     *                   error/output strings are logged
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CommandlineImpl(boolean logEnabled) {
        this(60000L, logEnabled);
    }

    /**
     * Create commandline with given timeout.
     *
     * @param timeout    see {@link #CommandlineImpl(long)}
     * @param logEnabled see {@link #CommandlineImpl(boolean)}
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CommandlineImpl(long timeout, boolean logEnabled) {
        mTimeout = timeout;
        mLogEnabled = logEnabled;
    }

    /**
     * Reads process output and error stream when it is available, and wait for
     * process to finish executing.
     *
     * @param process the process to execute and wait for
     * @return {@link ProcessOutput}
     * @throws InterruptedException
     * @throws IOException
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    protected ProcessOutput read(final Process process) throws InterruptedException, IOException {
        final ProcessOutput output = new ProcessOutput();

        // Error and output streams are drained on their own threads at the same time, so a child
        // filling one pipe buffer cannot stall while the other is being read.
        final StreamReader errReader = new StreamReader("error stream reader", output.err, process
            .getErrorStream());
        final StreamReader outReader = new StreamReader("output stream reader", output.out, process
            .getInputStream());
        errReader.start();
        outReader.start();
        // wait for process to finish
        final InterruptedException[] waitException = new InterruptedException[1];
        Thread thread = new Thread("stream reader synchronizer") {
            public void run() {
                try {
                    // The readers are joined after waitFor so that both streams are fully copied
                    // into output before this thread ends.
                    output.exit = process.waitFor();
                    //wait for reader to finish reading streams
                    errReader.join();
                    outReader.join();
                    waitException[0] = null;
                }
                catch (InterruptedException e) {
                    waitException[0] = e;
                }
            }
        };
        thread.start();
        if (getTimeout() > 0L) {
            // When the limit elapses, execution simply continues: no timeout exception is raised,
            // output holds whatever was read so far, and exit keeps its initial value.
            thread.join(getTimeout());
        }
        else {
            thread.join();
        }
        // Runs on every path, including normal completion, where the threads have already ended
        // and destroying an exited process has no effect.
        errReader.interrupt();
        outReader.interrupt();
        thread.interrupt();
        process.destroy();
        // An interrupt of the synchronizer thread is reported before any stream reader failure.
        if (waitException[0] != null) {
            throw waitException[0];
        }
        // The output stream is checked first, so when both readers failed, the output reader's
        // exception is the one thrown.
        checkFailure(outReader);
        checkFailure(errReader);
        if (isLogEnabled()) {
            log(output.toString());
        }
        return output;
    }

    /**
     * The stack trace is printed whether or not logging is enabled. IOException and
     * InterruptedException are rethrown as is; any other failure is wrapped in a RuntimeException.
     */
    private void checkFailure(StreamReader reader) throws IOException, InterruptedException {
        if (reader.getException() != null) {
            StringWriter sw = new StringWriter();
            reader.getException().printStackTrace(new PrintWriter(sw));
            log(sw.toString());
            if (reader.getException() instanceof IOException) {
                throw (IOException) reader.getException();
            }
            if (reader.getException() instanceof InterruptedException) {
                throw (InterruptedException) reader.getException();
            }
            //shouldn't happen but we have to
            throw new RuntimeException("Unknown failure in stream reader", reader.getException());
        }
    }

    /**
     * Print given string to standard output.
     *
     * @param str the string to print
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void log(final String str) {
        // Every log line goes to standard output, including failure traces from checkFailure.
        System.out.println(str);
    }

    /**
     * Print <code>cmd</code> to execute along with <code>env</code> variables to
     * be used by given process and <code>dir</code> where process is run.
     *
     * Has no effect unless {@link Commandline#isLogEnabled()} is enabled.
     *
     * @param cmd   the command executed
     * @param env   the process environment variables
     * @param dir   the directory where command is run
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    protected void log(String cmd, String[] env, File dir) {
        if (isLogEnabled()) {
            log("working dir: " + dir);
            log("environment: " + Arrays.toString(env));
            log("exec: " + cmd);
        }
    }

    /**
     * Print <code>cmd</code> to execute along with <code>env</code> variables to
     * be used by given process and <code>dir</code> where process is run.
     *
     * Has no effect unless {@link Commandline#isLogEnabled()} is enabled.
     *
     * @param cmd   the command executed
     * @param env   the process environment variables
     * @param dir   the directory where command is run
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    protected void log(String[] cmd, String[] env, File dir) {
        if (isLogEnabled()) {
            // The array is rendered with Arrays.toString, e.g. "[ls, -l]", so the boundaries
            // between arguments stay visible in the log.
            log(Arrays.toString(cmd), env, dir);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String,
     *      java.lang.String[], java.io.File)
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(final String cmd, final String[] env, final File dir)
        throws IOException, InterruptedException {
        log(cmd, env, dir);
        // The single-string form is split into arguments on whitespace by Runtime.exec, so quoting
        // inside cmd does not keep an argument together.
        return read(Runtime.getRuntime().exec(cmd, env, dir));
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String,
     *      java.lang.String[])
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String cmd, String[] env) throws IOException, InterruptedException {
        // A null env makes the child inherit this process's environment, and a null dir runs it in
        // the current working directory.
        return execute(cmd, env, null);
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String, java.io.File)
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String cmd, File dir) throws IOException, InterruptedException {
        return execute(cmd, null, dir);
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String)
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String cmd) throws IOException, InterruptedException {
        return execute(cmd, null, null);
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String[],
     *      java.lang.String[], java.io.File)
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String[] cmd, String[] env, File dir) throws IOException,
        InterruptedException {
        log(cmd, env, dir);
        // Each array element reaches the child as exactly one argument, with no splitting.
        return read(Runtime.getRuntime().exec(cmd, env, dir));
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String[],
     *      java.lang.String[])
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String[] cmd, String[] env) throws IOException,
        InterruptedException {
        return execute(cmd, env, null);
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String[], java.io.File)
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String[] cmd, File dir) throws IOException, InterruptedException {
        return execute(cmd, null, dir);
    }

    /*
     * (non-Javadoc)
     * @see com.quadalin.utils.exec.Commandline#execute(java.lang.String[])
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProcessOutput execute(String[] cmd) throws IOException, InterruptedException {
        return execute(cmd, null, null);
    }

    /**
     * Returns timeout in milliseconds for commands to complete, after which commands
     * will be destroyed.
     *
     * @return the timeout
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public long getTimeout() {
        return mTimeout;
    }

    /**
     * Sets command execution timeout. Set to <code>0</code> or negative for no timeout.
     *
     * @param timeout the timeout to set
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setTimeout(long timeout) {
        // Read afresh on each read() call, so a change applies to later executions only.
        mTimeout = timeout;
    }

    /**
     * Tells if logging is enabled of execution commands and their output
     *
     * @return if logging enabled
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public boolean isLogEnabled() {
        return mLogEnabled;
    }

    /**
     * Set if execution commands and their output should be logged.
     *
     * @param logEnabled the logEnabled to set
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setLogEnabled(boolean logEnabled) {
        mLogEnabled = logEnabled;
    }

}
