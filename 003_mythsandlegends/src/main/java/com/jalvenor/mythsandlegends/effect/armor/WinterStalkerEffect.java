package com.jalvenor.mythsandlegends.effect.armor;

/** Names the Winter Stalker set's effect: raw food cleanses and feeds (ServerEvents). */
public class WinterStalkerEffect {
}
