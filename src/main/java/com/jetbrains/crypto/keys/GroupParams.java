package com.jetbrains.crypto.keys;

public class GroupParams {
}
