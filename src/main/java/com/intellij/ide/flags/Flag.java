package com.intellij.ide.flags;

public class Flag {
}
