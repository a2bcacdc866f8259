package com.jetbrains.cidr.lang.types;

/** Short-named form of {@link KeyEntry} used by the penalty and routing classes. */
public final class d extends KeyEntry {
	private d(long a, long b) {
		super(a, b);
	}

	public static d a(long a, long b, Object o) {
		return new d(a, b);
	}

	public long a(long salt) {
		return derive(salt);
	}
}
