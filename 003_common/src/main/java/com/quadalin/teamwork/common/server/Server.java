package com.quadalin.teamwork.common.server;

import java.rmi.Remote;

/**
 * A server object handed out by the lookup service ({@link ServerLocator}).
 */
public interface Server extends Remote
{
}
