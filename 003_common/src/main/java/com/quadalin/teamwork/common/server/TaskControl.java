package com.quadalin.teamwork.common.server;

import java.rmi.Remote;

/**
 * Handle of a task the server runs on its own (see SynchronizationManager.asyncSynchronize).
 */
public interface TaskControl extends Remote
{
}
