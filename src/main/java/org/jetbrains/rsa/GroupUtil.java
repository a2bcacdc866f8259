package org.jetbrains.rsa;

public class GroupUtil {
}
