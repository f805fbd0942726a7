package com.midezo.ft.bean;

/**
 * Reply of ApiService.roomTickets. No screen reads it yet.
 */
public class GetRoomTicketsModel {
}
