package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperplay.discovery.FilterKey;

import java.util.Iterator;

/**
 * An implementation of FilterKey used to enforce one value and no defaults. The
 * value can be anything of type T.
 */
public class SingleValueNoDefaultFilterKey<T> implements FilterKey<T> {

	public final String key;

	public SingleValueNoDefaultFilterKey(String key) {
		this.key = key;
	}

	@Override
	public String getName() {
		return key;
	}

	@Override
	public Iterable<T> validateAndHandleDefaults(Iterable<T> value)
			throws IllegalArgumentException {
		// Accepts exactly one element and returns the same iterable unchanged; no default is ever
		// filled in, so null or empty input is an error.
		if (value == null) {
			throw new IllegalArgumentException(key + " can not be null");
		}
		Iterator<T> values = value.iterator();
		if (!values.hasNext()) {
			throw new IllegalArgumentException(key + " can not be empty");
		}
		values.next();
		if (values.hasNext()) {
			throw new IllegalArgumentException(key
					+ " can only take a single value");
		}
		return value;
	}

	@Override
	public String valueToString(Iterable<T> value) {
		// Assumes the value has already passed validateAndHandleDefaults; an empty iterable fails
		// here.
		return value.iterator().next().toString();
	}
}
