/*
 * Checks MUServerHelper.locateServer against a lambda ServerLocator that records each API version
 * asked for and accepts only V1704.
 */
package com.quadalin.teamwork.common.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MUServerHelperTest
{
	@Test
	void olderApiVersionsAreTriedOnlyForAProjectAndNewestFirst() throws Exception
	{
		Server server = new Server() {};
		List<Integer> asked = new ArrayList<>();
		ServerLocator locator = (name, version, apiVersion) -> {
			asked.add(apiVersion);
			if (apiVersion != MUServer.V1704)
			{
				throw new NotSupportedVersionException("no " + apiVersion);
			}
			return server;
		};

		assertSame(server, MUServerHelper.locateServer(locator, "Admin console", MUServer.API_VERSION_NUMBER, true));
		// With project true, the versions are asked newest first, down from V181_BETA, and the
		// search stops at the first one accepted.
		assertEquals(List.of(MUServer.V181_BETA, MUServer.V180_SP5, MUServer.V1705_BETA, MUServer.V1704), asked);

		asked.clear();
		assertThrows(NotSupportedVersionException.class,
			() -> MUServerHelper.locateServer(locator, "Admin console", MUServer.API_VERSION_NUMBER, false));
		// With project false, only the current API version is asked, and its refusal reaches the
		// caller.
		assertEquals(List.of(MUServer.API_VERSION_NUMBER), asked);
	}
}
