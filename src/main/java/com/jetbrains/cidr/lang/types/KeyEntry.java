package com.jetbrains.cidr.lang.types;

/** The per-class key that the hidden-string initialisers derive: a pure, deterministic 64-bit mix. */
public class KeyEntry {
	private final long state;

	protected KeyEntry(long a, long b) {
		state = mix(a) ^ b;
	}

	public static KeyEntry create(long a, long b, Object o) {
		return new KeyEntry(a, b);
	}

	public static KeyEntry internPair(long a, long b, Object o) {
		return create(a, b, o);
	}

	public static KeyEntry of(long a, long b, Object o) {
		return create(a, b, o);
	}

	public long derive(long salt) {
		return mix(state ^ salt);
	}

	public long advance(long salt) {
		return derive(salt);
	}

	public long resolve(long salt) {
		return derive(salt);
	}

	private static long mix(long z) {
		z ^= z >>> 30;
		z *= 0xbf58476d1ce4e5b9L;
		z ^= z >>> 27;
		z *= 0x94d049bb133111ebL;
		return z ^ z >>> 31;
	}
}
