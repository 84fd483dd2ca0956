/*
 * Stand-in for Unity's UnityPlayer, which a real Unity build brings in its place. Unity can't run
 * here, so each message sent to the game is printed on standard output.
 */
package com.unity3d.player;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + " : " + message);
    }
}
