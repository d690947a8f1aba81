package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * This class is helper class for creating appropriate api on servlet. Thins class is needed when we have
 * one server and different API of this server. It holds downgrade APIs of higher API, so no new downgrade APIs need to be created
 * if it is already created.
 * 
 * @param <T> api interface type
 * @param <V> version class
 * 
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class MultiVersionApiCache<T, V>
{
	/**
	 * Keys are matched by equals and hashCode, so V must implement both consistently. getApi is
	 * not synchronized, so a cache shared across threads needs outside locking.
	 */
	private Map<V, ValueHolder> cache = new HashMap<>();
	private MultiVersionApiFactory<T, V> factory;

	/**
	 * Simple factory for creating downgrade instances of API
	 * 
	 * @param <T> API interface type
	 * @param <V> version key type
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public interface MultiVersionApiFactory<T, V>
	{
		@CheckForNull
		@Deprecated
		@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
		T createApi(V apiVersion) throws RemoteException;
	}

	/**
	 * The holder allows a null factory result to be cached. A missing map entry means "not yet
	 * created"; a holder with a null value means the factory had no API for that version, and the
	 * factory is not asked again.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	private class ValueHolder
	{
		@Deprecated
		@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
		T value;

		@Deprecated
		@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
		public ValueHolder(@CheckForNull T obj)
		{
			value = obj;
		}
	}

	/**
	 * Constructor with specific factory for inner APIs
	 * 
	 * @param factory factory which will be used to obtain new instances
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public MultiVersionApiCache(MultiVersionApiFactory<T, V> factory)
	{
		this.factory = factory;
	}

	/**
	 * Gets existing instance from the cache or creates new one
	 * 
	 * @param apiVersion api version
	 * @return api for specific version
	 */
	@CheckForNull
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public T getApi(V apiVersion) throws RemoteException 
	{
		ValueHolder holder = cache.get(apiVersion);
		if (holder != null)
		{
			return holder.value;
		}
		// If createApi throws, nothing is cached and the next call asks the factory again.
		T createdAPI = factory.createApi(apiVersion);
		cache.put(apiVersion, new ValueHolder(createdAPI));
		return createdAPI;
	}
}
